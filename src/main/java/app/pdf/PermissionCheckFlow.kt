/*
 * Calls c_2.B with the host and a MainActivityCallback built with 0, but only after requireLogin
 * returns true.
 */
package app.pdf

import com.bumptech.glide.c_2

/**
 * 检查权限
 */
class PermissionCheckFlow(private val host: MainActivityBase) {
    suspend fun run() {
        val hasPermission = requireLogin(host)
        if (!hasPermission) return

        c_2.B(
            host,
            MainActivityCallback(host, 0)
        )
    }
}
