package com.garrilix.common.bean.tx

/** The WeChat account a bind attached. */
class WechatBean
