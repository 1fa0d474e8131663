/*
 * Handles a failed download stream: logs the throwable through the service's shared logger, then
 * stops the service for the start request whose id this consumer was built with.
 */
package download;

import crypt.StringCipher;

import dv.ixvevan.strong.extra.service.DownloadService;

public final class DownloadErrorConsumer implements io.reactivex.functions.Consumer {
    public final DownloadService service;
    public final int startId;

    public DownloadErrorConsumer(DownloadService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public final void accept(Object obj) {
        DownloadService.logger.error(StringCipher.xorStrings("", ""), (Throwable) obj);
        DownloadService stopSelf = this.service;
        stopSelf.stopSelf(this.startId);
    }
}
