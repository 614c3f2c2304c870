package com.bykv.vk.openvk.video.core.media.source;

import android.content.Context;
import android.media.MediaDataSource;

import com.bykv.vk.openvk.video.core.api.source.MediaSource2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Feeds the player from a source's cached file. */
public class VideoDataSource extends MediaDataSource {
    private final RandomAccessFile file;

    private VideoDataSource(RandomAccessFile file) {
        this.file = file;
    }

    public static VideoDataSource create(Context context, MediaSource2 source) {
        try {
            return new VideoDataSource(new RandomAccessFile(new File(source.getCacheDir(), source.getFileName()), "r"));
        } catch (IOException e) {
            throw new IllegalArgumentException(source.getUrl(), e);
        }
    }

    @Override
    public synchronized int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        if (position >= file.length()) {
            return -1;
        }
        file.seek(position);
        return file.read(buffer, offset, size);
    }

    @Override
    public long getSize() throws IOException {
        return file.length();
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
