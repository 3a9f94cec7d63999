package com.garrilix.common.bean.tx

class WechatBean
