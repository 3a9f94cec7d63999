/*
 * A class with no fields or members; its instances carry no data.
 */
package com.garrilix.common.bean

class GoldBean
