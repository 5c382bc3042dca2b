/*
 * Mutable holder of one package's download status code and progress, which the download receiver
 * creates and then updates in place in the registry's per-package map; the active flag starts
 * true.
 */
package app.core.download;

import strings.runtime.text.codec.decoder.StringDecoder2;

/**
 * 下载状态
 */
public class DownloadState {

    /**
     *  当前进度
     */
    public int progress;
    /**
     * Set to true for every new instance and not changed by the constructor.
     */
    public boolean active = true;
    /**
     * 1 下载开始，2 暂停，3 下载中，5 取消
     */
    public int status;

    /**
     * The status codes used by the receiver are the ones listed above.
     */
    public DownloadState(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, 236) + progress +
                StringDecoder2.decode(new byte[]{}, 241) + active +
                StringDecoder2.decode(new byte[]{}, 14) + status +
                '}';
    }
}
