package com.belnorex.apps.ahlquran.candidate;

import androidx.core.content.FileProvider;

/**
 * The file provider behind ParticipateFragment's "com.example.apps.contest.fileprovider" URIs (the
 * camera's output and the recorded clip it compresses). Its own class, because this FileProvider
 * version reads its paths only under a provider's single authority.
 */
public class ContestFileProvider extends FileProvider {
}
