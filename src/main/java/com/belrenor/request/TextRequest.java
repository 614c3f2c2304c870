package com.belrenor.request;

/** Marks a request whose answer is read as text with its line breaks kept. */
public interface TextRequest {
}
