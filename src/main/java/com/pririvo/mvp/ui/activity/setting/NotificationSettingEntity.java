/*
 * Holds one notification-setting row for the multi-type adapter. A fluent builder collects the
 * title, description, checked state and level settings, build() wraps the builder itself in an
 * entity, and getItemType derives the row layout from the level fields. The entity keeps the
 * builder rather than a copy, so later setter calls on that builder change what the row shows on
 * its next bind.
 */
package com.pririvo.mvp.ui.activity.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NotificationSettingEntity implements MultiItemEntity {

    /**
     * The builder instance passed to the constructor, read directly by the adapter and by
     * getItemType.
     */
    public NotificationSettingBuilder info;

    public NotificationSettingEntity(NotificationSettingBuilder info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        // Returns type 2 only when levels are enabled and level is not 1. For example, enabled
        // with level 3 gives 2, enabled with level 1 gives 1, and disabled with level 3 gives 1;
        // an unset level of 0 with levels enabled also gives 2.
        if (info.isLevelEnabled()){
            if (info.level != 1) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Setters return this so calls can be chained before build(). Fields left unset keep Java
     * defaults: false, null or 0.
     */
    public static class NotificationSettingBuilder {
        private boolean levelEnabled;
        private String title;
        private String description;
        private boolean checked;
        private int level;

        /**
         * 是否控制触发等级
         */
        public NotificationSettingBuilder setLevelEnabled(boolean levelEnabled) {
            this.levelEnabled = levelEnabled;
            return this;
        }

        /**
         * 触发等级
         */
        public NotificationSettingBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public NotificationSettingBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public NotificationSettingBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationSettingBuilder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public boolean isLevelEnabled() {
            return levelEnabled;
        }

        public int getLevel() {
            return level;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public boolean isChecked() {
            return checked;
        }
        /**
         * Each call creates a new entity that shares this builder instance.
         */
        public NotificationSettingEntity build() {
            return new NotificationSettingEntity(this);
        }
    }
}
