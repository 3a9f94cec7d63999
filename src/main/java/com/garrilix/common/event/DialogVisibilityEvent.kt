/*
 * Event carrying only whether a dialog is now visible.
 */
package com.garrilix.common.event

class DialogVisibilityEvent(val visible: Boolean)
