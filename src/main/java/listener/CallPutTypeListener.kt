package listener

import com.elrodor.bolero.data.model.local.orders.CallPutType

/**
 * Receives the side picked in the option cross header: CALL or PUT, or null to show both sides
 * again. The options screen hands its shared lambda (case 28 of app.lambdas.MultiLambda) here.
 */
typealias CallPutTypeListener = (CallPutType?) -> Any?
