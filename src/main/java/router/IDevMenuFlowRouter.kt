/*
 * One navigation call per dev-menu destination. The socket status and HTTP detail screens take the
 * socket type or the request they show.
 */
package router

import app.devmenu.network.NetworkRequest
import sockets.SocketType

/** The dev menu's navigation, as its screens ask for it (DevMenuFlowRouter). */
interface IDevMenuFlowRouter {
    fun openFinish()
    fun openMenu()
    fun openSocketStatus(type: SocketType)
    fun openHttpLogger()
    fun openHttpLoggerDetail(networkRequest: NetworkRequest)
    fun openSocketState()
    fun openSocketAll()
}
