package services

import download.DownloadManager

/**
 * The application's shared service, made on first use: the one download queue that voice
 * messages are fetched through. myApplication hands it out (instanceHolder, serviceLocator), and
 * getValue() returns the same DownloadManager every time.
 */
class ServiceLocator : Lazy<DownloadManager> by lazy({ DownloadManager() })
