/*
 * A read-only group of withdraw rules with its title and desc; each reads null when unset.
 */
package com.garrilix.common.bean.tx;

import java.util.List;

public class UserWalletItemBean {
    private String title;
    private String desc;
    private List<UserWalletRuleListBean> rule_list;

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public List<UserWalletRuleListBean> getRule_list() { return rule_list; }
}
