/*
 * One shared helper that forwards set requests to JPush. Actions other than ACTION_SET are
 * dropped, and isAliasAction chooses between setting the alias and setting the tags.
 */
package net.selnolin.iyunbeispeed.jputh;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名、标签的设置
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.action != ACTION_SET) {
            return;
        }
        if (tagAliasBean.isAliasAction) {
            // sequence is passed through unchanged so the JPush reply can be matched to this
            // request.
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            JPushInterface.setTags(context, sequence, tagAliasBean.tags);
        }
    }
}
