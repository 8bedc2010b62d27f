/*
 * Builds, from a Context, a wrapper for asynchronous topic requests, picking how the platform
 * TopicsManager is adapted from the extension version read through k1.a_2.a. createTopicsImpl
 * returns null when no adapter applies, and otherwise wraps the adapter in Api33Ext4JavaImpl. Its
 * getTopicsAsync then hands each request to the adapter's g method.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import Ma.F_2
import Ra.n_2
import p1.a_2
import p1.b_2
import p1.f_2
import p1.o_2

/**
 * Obtém os tópicos do [TopicsManager] de forma assíncrona; a implementação é escolhida pela
 * versão das extensões (4, ou 5 e superiores).
 */
abstract class TopicsManagerFutures {

    class Api33Ext4JavaImpl(@JvmField val mTopicsManager: o_2) : TopicsManagerFutures() {
        fun getTopicsAsync(request: a_2): d7.a_2<b_2> =
            // Executa a consulta numa corrotina e devolve o resultado como future.
            l1.b_2.a(
                Ma.f_2.a(F_2.a(n_2.a)) {
                    mTopicsManager.g(request)
                }
            )
    }

    companion object {
        @JvmStatic
        fun createTopicsImpl(context: Context): Api33Ext4JavaImpl? {
            val managerApi: o_2?
            val sdkInt: Int = Build.VERSION.SDK_INT
            val versionInfo = k1.a_2.a
            // Below Android R the version counts as 0, so neither branch matches. For example, SDK
            // 29 gives 0 and the result is null.
            if ((if (sdkInt >= Build.VERSION_CODES.R) versionInfo.a() else 0) >= 5) {
                val topicsManager: TopicsManager = context.getSystemService<TopicsManager>(
                    TopicsManager::class.java
                )
                managerApi = p1.j(topicsManager)
            } else if ((if (sdkInt >= Build.VERSION_CODES.R) versionInfo.a() else 0) == 4) {
                val topicsManager: TopicsManager = context.getSystemService<TopicsManager>(
                    TopicsManager::class.java
                )
                // Only version exactly 4 reaches this adapter; 5 and above take p1.j instead.
                managerApi = f_2(topicsManager)
            } else {
                managerApi = null
            }

            // A null adapter yields null, so callers must check before requesting topics.
            return managerApi?.let { t ->
                Api33Ext4JavaImpl(
                    t
                )
            }
        }
    }
}
