// placeholder: WechatBean (owned by #10)
package com.garrilix.common.bean.tx

class WechatBean
