package com.bs.doostino.app.activity

import android.graphics.BitmapFactory
import app.domaincheck.ScanScores
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun scoreFile (file: File, r : (ScanScores) -> Unit) {
    // Decoding and scanning run on the caller's dispatcher; only r is switched to Main.
    val d = BitmapFactory.decodeFile(file.path)
    val s = NsfwScanner.scanBitmap(d)
    withContext(Dispatchers.Main) {
        r.invoke(s)
    }
}

/**
 * The callers' name for scoreFile: NsfwScoreTask(file) { scores -> ... } and
 * NsfwScoreTask.check(file, r) both score the file and hand the scores to r on Main.
 */
object NsfwScoreTask {
    suspend operator fun invoke(file: File, r: (ScanScores) -> Unit) = scoreFile(file, r)

    suspend fun check(file: File, r: (ScanScores) -> Unit) = scoreFile(file, r)
}
