#!/usr/bin/env bash
# Android half of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied into target/aars (their classes into
# target/classes, or target/test-classes for the test-only androidx.test ones), then links
# the app's resources with theirs through Debian's aapt, giving target/resources.ap_ and the
# R classes of the app and of each library package.
# With --check it only links the resources (into a scratch folder), to try resource changes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
if [ "${1:-}" = --check ]; then
    out=$(mktemp -d)
    res_args=()
    for dir in $T/aar/*/res; do [ -n "$(ls -A "$dir")" ] && res_args+=(-S "$dir"); done
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
        -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F "$out/r.ap_"
    rm -rf "$out"
    exit 0
fi
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
res_args=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    out=$T/classes
    case $name in androidx.test.*) out=$T/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    # Every library with an R.txt gets its R class, as the Android build gives it.
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$extra"
# The app keeps its own Manifest.java in src; aapt's copy would duplicate it.
rm -f $T/generated-sources/r/com/rallavik/qishou/Manifest.java
