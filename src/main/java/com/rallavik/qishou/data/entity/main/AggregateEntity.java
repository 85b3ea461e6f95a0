/*
 * Builds a three-level tree of named nodes: Aggregate holds City children and City holds Area
 * children, each node also carrying a parent_id. Each level implements PyEntity by passing its
 * name to the shared getPingYin helper, so all three levels yield their pinyin key in the same
 * way. The top-level list is kept in the aggregate field.
 */
package com.rallavik.qishou.data.entity.main;

import android.support.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.rallavik.qishou.call.PyEntity;

import java.util.List;

public class AggregateEntity {
    public static class Aggregate implements PyEntity {
        private String name_en;
        public int id;
        public String name;
        public int parent_id;
        /**
         * Left null by the constructor; whoever builds the tree fills it.
         */
        public List<City> children;

        public Aggregate(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @NonNull
        @Override
        public String getPinyin() {
            return AggregateEntity.getPingYin(name);
        }

        public static class City implements PyEntity {
            public int id;
            public String name;
            public int parent_id;
            /**
             * Left null by the constructor, as with the Aggregate children.
             */
            public List<Area> children;

            public City(int id, String name) {
                this.id = id;
                this.name = name;
            }

            @NonNull
            @Override
            public String getPinyin() {
                return AggregateEntity.getPingYin(name);
            }

            public static class Area implements PyEntity {
                public int id;
                public String name;
                public int parent_id;

                public Area(int id, String name) {
                    this.id = id;
                    this.name = name;
                }

                @NonNull
                @Override
                public String getPinyin() {
                    return AggregateEntity.getPingYin(name);
                }
            }
        }
    }

    /**
     * Joins the pinyin of the input's characters with an empty separator. Any exception thrown by
     * the conversion is printed and turned into an empty string, so callers get "" instead of a
     * failure.
     */
    public static String getPingYin(String inputString) {
        try {
            String pingYin = Pinyin.toPinyin(inputString, "");
            return pingYin;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public List<Aggregate> aggregate;
}
