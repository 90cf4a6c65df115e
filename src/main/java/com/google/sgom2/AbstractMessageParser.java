/*
 * Parses a message from a byte source, a byte string or an input stream, leaving the
 * field-by-field reading to parsePartialFromInput, which subclasses supply. The byte-string and
 * stream paths then require the last tag read to be 0, meaning input ended cleanly, and attach the
 * half-built message to any thrown exception. The parseFrom variants add checkMessageInitialized,
 * which rejects a message missing required fields.
 */
package com.google.sgom2;

import java.io.InputStream;

public abstract class AbstractMessageParser<MessageType extends MessageLite>
    implements Parser<MessageType> {
  /**
   * Shared empty extension registry, used by parseFrom(InputStream) when the caller passes none.
   */
  public static final ExtensionRegistryLite EMPTY_REGISTRY =
      ExtensionRegistryLite.getEmptyRegistry();

  public final UninitializedMessageException newUninitializedMessageException(
      MessageType message) {
    // An AbstractMessageLite builds its own exception; any other message gets the generic one.
    if (message instanceof AbstractMessageLite) {
      return ((AbstractMessageLite) message).newUninitializedMessageException();
    }
    return new UninitializedMessageException(message);
  }

  /**
   * Checks that {@code message} is initialized.
   *
   * @throws ParseException2 if {@code message} is not initialized.
   * @return The given message.
   */
  public final MessageType checkMessageInitialized(MessageType message)
      throws ParseException2 {
    // A null message passes straight through; only a non-null, uninitialized one throws, carrying
    // the message as its unfinished result.
    if (message != null && !message.isInitialized()) {
      ParseException2 exception =
          newUninitializedMessageException(message).asInvalidProtocolBufferException();
      exception.setUnfinishedMessage(message);
      throw exception;
    }
    return message;
  }

  @Override
  public MessageType parsePartialFrom(
      ByteSource input,
      ExtensionRegistryLite extensionRegistry)
      throws ParseException2 {
    return checkMessageInitialized(parsePartialFromInput(input, extensionRegistry));
  }

  public MessageType parsePartialFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws ParseException2 {
    MessageType message;
    try {
      final ByteSource input = data.newCodedInput();
      message = parsePartialFromInput(input, extensionRegistry);
      try {
        // A nonzero last tag means reading stopped at an end-group tag rather than at the end of
        // data, so the bytes were malformed.
        input.checkLastTagWas(0);
      } catch (ParseException2 e) {
        // Attaching the partly read message lets a caller inspect what was decoded before the
        // failure.
        e.setUnfinishedMessage(message);
        throw e;
      }
    } catch (ParseException2 e) {
      throw e;
    }
    return message;
  }

  @Override
  public MessageType parseFrom(ByteString data,
      ExtensionRegistryLite extensionRegistry) throws ParseException2 {
    return checkMessageInitialized(parsePartialFrom(data, extensionRegistry));
  }

  public MessageType parsePartialFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws ParseException2 {
    final ByteSource in = ByteSource.fromStream(input);
    final MessageType message = parsePartialFromInput(in, extensionRegistry);
    try {
      // Same end-of-input check as the byte-string path, applied to the wrapped stream.
      in.checkLastTagWas(0);
    } catch (ParseException2 e) {
      e.setUnfinishedMessage(message);
      throw e;
    }
    return message;
  }

  public MessageType parseFrom(InputStream input,
      ExtensionRegistryLite extensionRegistry) throws ParseException2 {
    return checkMessageInitialized(parsePartialFrom(input, extensionRegistry));
  }

  @Override
  public MessageType parseFrom(InputStream input) throws ParseException2 {
    return parseFrom(input, EMPTY_REGISTRY);
  }
}
