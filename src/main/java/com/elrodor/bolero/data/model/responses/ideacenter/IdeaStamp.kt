/*
 * Pairs a stamp label string with its BoleroStampType as one immutable value.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType

data class IdeaStamp(val stampLabel: String, val stampType: BoleroStampType)
