#!/usr/bin/env bash
# The start command: builds, then boots the app under Robolectric with the backend stand-in
# (src/test/java/com/rallavik/qishou/Launcher.java). Commands are read from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.security.manager=allow -Dfile.encoding=UTF-8 --add-opens=java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.rallavik.qishou.Launcher
