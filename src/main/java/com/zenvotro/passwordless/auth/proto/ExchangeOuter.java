/*
 * Defines a message that holds a user id, a master key and an optional user key, with code to read
 * and write it in wire format, validate it, compare it and build it. Parsing goes from the
 * parseFrom overloads through PARSER into a constructor that reads tagged fields from a
 * CodedInputStream. writeTo and getSerializedSize handle only the fields whose presence bit is
 * set. A mutable Builder gathers values and tracks presence in its own bit mask, then hands both
 * to buildPartial; build also rejects results that lack the user id or master key. A static block
 * builds the schema descriptor and field accessor table when the class loads, and reflective
 * access goes through them.
 */
package com.zenvotro.passwordless.auth.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the message class and its schema; the private constructor stops anyone from creating an
 * instance.
 */
public final class ExchangeOuter {
  private ExchangeOuter() {}
  /**
   * No extensions are declared here, so registration adds nothing to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the lite overload, so this call does not recurse into itself and both
    // overloads end in the same empty body.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the message and its builder, so callers can read either one through a
   * single type.
   */
  public interface UserCredentialsOrBuilder extends
      MessageOrBuilder {

    /**
     * @return Whether the userId field is set.
     */
    boolean hasUserId();
    /**
     * @return The userId.
     */
    String getUserId();
    /**
     * @return The bytes for userId.
     */
    ByteString
        getUserIdBytes();

    /**
     * @return Whether the masterKey field is set.
     */
    boolean hasMasterKey();
    /**
     * @return The masterKey.
     */
    UserKeyOuter.AESKey getMasterKey();
    UserKeyOuter.AESKeyOrBuilder getMasterKeyOrBuilder();

    /**
     * @return Whether the userKey field is set.
     */
    boolean hasUserKey();
    /**
     * @return The userKey.
     */
    UserKeyOuter.UserKey getUserKey();
    UserKeyOuter.UserKeyOrBuilder getUserKeyOrBuilder();
  }
  /**
   * Immutable once built. Instances come from the builder, the parser or the default instance, and
   * each field's presence is recorded in bitField0_ rather than inferred from null.
   */
  public static final class UserCredentials extends
      GeneratedMessageV3 implements
      UserCredentialsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use UserCredentials.newBuilder() to construct.
    private UserCredentials(GeneratedMessageV3.Builder<?> builder) {
      // The base class takes over the builder's unknown fields; Builder.buildPartial fills in the
      // field values and presence bits afterwards.
      super(builder);
    }
    private UserCredentials() {
      // userId_ starts as the empty string, so an unset id reads as "" rather than null. The
      // message fields stay null and their getters substitute default instances.
      userId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Reflection hook the protobuf runtime uses to create a blank instance.
      return new UserCredentials();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor: reads tags until end of input (tag 0) or an end-group tag, stores each
     * known field and sets its presence bit. A tag is the field number times 8 plus wire type 2
     * for these length-delimited fields, so field 1 gives 10, field 2 gives 18 and field 3 gives
     * 26. Any other tag is kept in unknownFields, so it survives being written out again.
     */
    private UserCredentials(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front; readMessage below passes the registry on to the
      // nested parsers.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The raw bytes are stored without UTF-8 validation and getUserId decodes them
              // later. A repeated field 1 simply overwrites, so the last occurrence wins.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              userId_ = bs;
              break;
            }
            case 18: {
              UserKeyOuter.AESKey.Builder subBuilder = null;
              // If field 2 has already appeared in this input, the new occurrence is merged onto
              // the earlier value instead of replacing it, so two partial AESKey records combine
              // into one.
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = masterKey_.toBuilder();
              }
              masterKey_ = input.readMessage(UserKeyOuter.AESKey.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(masterKey_);
                masterKey_ = subBuilder.buildPartial();
              }
              // The bit is set only after the read, so the first occurrence takes the plain
              // assignment path above.
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              UserKeyOuter.UserKey.Builder subBuilder = null;
              // Same merge-on-repeat rule as the master key, applied to field 3.
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = userKey_.toBuilder();
              }
              userKey_ = input.readMessage(UserKeyOuter.UserKey.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(userKey_);
                userKey_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            default: {
              // Returns false for an end-group tag, which ends this message; otherwise the field
              // is copied into unknownFields.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception, so callers such as
        // Builder.mergeFrom can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped, so callers see one exception type that still carries the
        // partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partial message attached to an exception
        // has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExchangeOuter.getUserCredentialsDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table is shared with the builder; ensureFieldAccessorsInitialized binds the accessor
      // methods the first time it is called.
      return ExchangeOuter.getUserCredentialsFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              UserCredentials.class, Builder.class);
    }

    /**
     * Presence bits: 0x1 userId, 0x2 masterKey, 0x4 userKey. writeTo, getSerializedSize, equals
     * and hashCode only look at fields whose bit is set.
     */
    private int bitField0_;
    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, and the getters convert between them and cache the
     * result. It is volatile so that a cached conversion made by one thread is seen by others.
     */
    private volatile Object userId_;
    /**
     * @return Whether the userId field is set.
     */
    @Override
    public boolean hasUserId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The userId.
     */
    @Override
    public String getUserId() {
      // The bytes are decoded on first read. The decoded String replaces the bytes only when they
      // are valid UTF-8, so invalid input is decoded again on every call and the original bytes
      // stay available for writing.
      Object ref = userId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          userId_ = s;
        }
        return s;
      }
    }
    /**
     * @return The bytes for userId.
     */
    @Override
    public ByteString
        getUserIdBytes() {
      // Reverse conversion: a String is encoded to UTF-8 once, and the bytes are cached in its
      // place.
      Object ref = userId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        userId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int MASTER_KEY_FIELD_NUMBER = 2;
    private UserKeyOuter.AESKey masterKey_;
    /**
     * @return Whether the masterKey field is set.
     */
    @Override
    public boolean hasMasterKey() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * @return The masterKey.
     */
    @Override
    public UserKeyOuter.AESKey getMasterKey() {
      // An unset field is null here, so the default instance is returned instead and callers never
      // receive null.
      return masterKey_ == null ? UserKeyOuter.AESKey.getDefaultInstance() : masterKey_;
    }
    @Override
    public UserKeyOuter.AESKeyOrBuilder getMasterKeyOrBuilder() {
      return masterKey_ == null ? UserKeyOuter.AESKey.getDefaultInstance() : masterKey_;
    }

    public static final int USER_KEY_FIELD_NUMBER = 3;
    private UserKeyOuter.UserKey userKey_;
    /**
     * @return Whether the userKey field is set.
     */
    @Override
    public boolean hasUserKey() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * @return The userKey.
     */
    @Override
    public UserKeyOuter.UserKey getUserKey() {
      return userKey_ == null ? UserKeyOuter.UserKey.getDefaultInstance() : userKey_;
    }
    @Override
    public UserKeyOuter.UserKeyOrBuilder getUserKeyOrBuilder() {
      return userKey_ == null ? UserKeyOuter.UserKey.getDefaultInstance() : userKey_;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * is sound because the message cannot change.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // userId and masterKey must be present, and masterKey must itself be initialized. userKey
      // may be absent but must be initialized when present. For example, a message with only
      // userId set yields false.
      if (!hasUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasMasterKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getMasterKey().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasUserKey()) {
        if (!getUserKey().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(final CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in field-number order, each only when its presence bit is set, followed
      // by any unknown fields kept from parsing.
      if (((bitField0_ & 0x00000001) != 0)) {
        GeneratedMessageV3.writeString(output, 1, userId_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getMasterKey());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getUserKey());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until the size is first computed. For a userId of "abc" alone the size
      // is 5: one tag byte, one length byte and three content bytes.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += GeneratedMessageV3.computeStringSize(1, userId_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(2, getMasterKey());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(3, getUserKey());
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Other message types fall back to the base comparison rather than returning false outright.
      if (!(obj instanceof UserCredentials)) {
        return super.equals(obj);
      }
      UserCredentials other = (UserCredentials) obj;

      // Presence must match before values are compared, so an unset userId and one explicitly set
      // to "" are unequal.
      if (hasUserId() != other.hasUserId()) return false;
      if (hasUserId()) {
        if (!getUserId()
            .equals(other.getUserId())) return false;
      }
      if (hasMasterKey() != other.hasMasterKey()) return false;
      if (hasMasterKey()) {
        if (!getMasterKey()
            .equals(other.getMasterKey())) return false;
      }
      if (hasUserKey() != other.hasUserKey()) return false;
      if (hasUserKey()) {
        if (!getUserKey()
            .equals(other.getUserKey())) return false;
      }
      // Unknown fields take part in equality, so two messages that differ only in unrecognized
      // data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The hash is computed once and cached in memoizedHashCode, where 0 stands for not yet
      // computed.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Mixes in the descriptor hash, then for each present field its number (times 37) and its
      // value hash (times 53), then the unknown fields (times 29). Absent fields add nothing,
      // which matches equals.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasUserId()) {
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        hash = (53 * hash) + getUserId().hashCode();
      }
      if (hasMasterKey()) {
        hash = (37 * hash) + MASTER_KEY_FIELD_NUMBER;
        hash = (53 * hash) + getMasterKey().hashCode();
      }
      if (hasUserKey()) {
        hash = (37 * hash) + USER_KEY_FIELD_NUMBER;
        hash = (53 * hash) + getUserKey().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static UserCredentials parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // These overloads go through PARSER, which checks isInitialized on the result. Input that
      // lacks the user id or master key therefore raises InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static UserCredentials parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserCredentials parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserCredentials parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserCredentials parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static UserCredentials parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static UserCredentials parseFrom(InputStream input)
        throws IOException {
      // Stream variants rethrow the underlying IOException instead of wrapping it.
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static UserCredentials parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserCredentials parseDelimitedFrom(InputStream input)
        throws IOException {
      // Delimited variants first read a varint length prefix, so several messages can share one
      // stream.
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static UserCredentials parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static UserCredentials parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static UserCredentials parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // A new builder starts from the default instance, with nothing set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(UserCredentials prototype) {
      // Copies only the fields present in prototype, following the rules of mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so the merge is skipped.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // The builder is tied to a parent, so its changes are reported to the enclosing builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the message. Each message-typed field is kept either in a plain field
     * (masterKey_, userKey_) or, once a nested builder has been requested, in a
     * SingleFieldBuilderV3. Every accessor checks the nested builder first.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<
          Builder> implements
        UserCredentialsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ExchangeOuter.getUserCredentialsDescriptor();
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ExchangeOuter.getUserCredentialsFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                UserCredentials.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag alwaysUseFieldBuilders is on, the nested builders are created
        // eagerly. masterKey_ and userKey_ then stay null and all access goes through the field
        // builders.
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getMasterKeyFieldBuilder();
          getUserKeyFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets every field to its unset state and clears its presence bit. An existing nested
        // builder is cleared in place rather than dropped.
        super.clear();
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (masterKeyBuilder_ == null) {
          masterKey_ = null;
        } else {
          masterKeyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (userKeyBuilder_ == null) {
          userKey_ = null;
        } else {
          userKeyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ExchangeOuter.getUserCredentialsDescriptor();
      }

      @Override
      public UserCredentials getDefaultInstanceForType() {
        return UserCredentials.getDefaultInstance();
      }

      @Override
      public UserCredentials build() {
        // Throws an UninitializedMessageException when isInitialized fails, for example when a
        // builder has a userId but no masterKey.
        UserCredentials result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public UserCredentials buildPartial() {
        // Copies the presence bits into a fresh mask. userId_ is copied even when unset, but
        // without bit 0x1 the result still reports it as unset and does not write it.
        UserCredentials result = new UserCredentials(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        result.userId_ = userId_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (masterKeyBuilder_ == null) {
            result.masterKey_ = masterKey_;
          } else {
            // The nested builder's current state is built here, so later edits through it do not
            // reach this result.
            result.masterKey_ = masterKeyBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (userKeyBuilder_ == null) {
            result.userKey_ = userKey_;
          } else {
            result.userKey_ = userKeyBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Messages of this exact type take the typed merge below; any other message goes through
        // the reflective base merge.
        if (other instanceof UserCredentials) {
          return mergeFrom((UserCredentials)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(UserCredentials other) {
        // Merging the default instance changes nothing. Only fields present in other are taken:
        // userId overwrites, while masterKey and userKey are merged field by field through
        // mergeMasterKey and mergeUserKey.
        if (other == UserCredentials.getDefaultInstance()) return this;
        if (other.hasUserId()) {
          userId_ = other.userId_;
          bitField0_ |= 0x00000001;
          onChanged();
        }
        if (other.hasMasterKey()) {
          mergeMasterKey(other.getMasterKey());
        }
        if (other.hasUserKey()) {
          mergeUserKey(other.getUserKey());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Same rules as the message's isInitialized, but recomputed on every call because the
        // builder can change.
        if (!hasUserId()) {
          return false;
        }
        if (!hasMasterKey()) {
          return false;
        }
        if (!getMasterKey().isInitialized()) {
          return false;
        }
        if (hasUserKey()) {
          if (!getUserKey().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        UserCredentials parsedMessage = null;
        try {
          // parsePartialFrom skips the required-field check, so incomplete input is merged here
          // and the check is left to build.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // keep whatever was parsed before the failure
          parsedMessage = (UserCredentials) e.getUnfinishedMessage();
          // The partial message is still merged in the finally block before the exception leaves.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /**
       * Like the message's userId_, this holds either a String or a ByteString.
       */
      private Object userId_ = "";
      /**
       * @return Whether the userId field is set.
       */
      public boolean hasUserId() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * @return The userId.
       */
      public String getUserId() {
        // Same lazy decoding as the message getter: the String is cached only when the bytes are
        // valid UTF-8.
        Object ref = userId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            userId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * @return The bytes for userId.
       */
      public ByteString
          getUserIdBytes() {
        Object ref = userId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          userId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(
          String value) {
        // Null is rejected. An empty string is accepted and marks the field present.
        if (value == null) { throw new NullPointerException(); }
        userId_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        // Resets the value to the default instance's userId, the empty string, and clears
        // presence.
        userId_ = getDefaultInstance().getUserId();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      /**
       * @param value The bytes for userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserIdBytes(
          ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        // The bytes are stored unchecked, so invalid UTF-8 is kept as it is and getUserId decodes
        // it with replacement characters.
        userId_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }

      /**
       * Holds the value only until getMasterKeyFieldBuilder creates masterKeyBuilder_. After that
       * masterKey_ is null and the nested builder owns the value.
       */
      private UserKeyOuter.AESKey masterKey_;
      private SingleFieldBuilderV3<
          UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder, UserKeyOuter.AESKeyOrBuilder> masterKeyBuilder_;
      /**
       * @return Whether the masterKey field is set.
       */
      public boolean hasMasterKey() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * @return The masterKey.
       */
      public UserKeyOuter.AESKey getMasterKey() {
        // Reads from whichever storage is active and substitutes the default instance when the
        // field is unset.
        if (masterKeyBuilder_ == null) {
          return masterKey_ == null ? UserKeyOuter.AESKey.getDefaultInstance() : masterKey_;
        } else {
          return masterKeyBuilder_.getMessage();
        }
      }
      public Builder setMasterKey(UserKeyOuter.AESKey value) {
        if (masterKeyBuilder_ == null) {
          // Null is checked here only on the plain path; with a nested builder, the value goes
          // straight to setMessage.
          if (value == null) {
            throw new NullPointerException();
          }
          masterKey_ = value;
          onChanged();
        } else {
          masterKeyBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setMasterKey(
          UserKeyOuter.AESKey.Builder builderForValue) {
        if (masterKeyBuilder_ == null) {
          // The given builder is built at call time, so later changes to it are not seen here.
          masterKey_ = builderForValue.build();
          onChanged();
        } else {
          masterKeyBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeMasterKey(UserKeyOuter.AESKey value) {
        if (masterKeyBuilder_ == null) {
          // Merges field by field only when a non-default value is already present; otherwise
          // value simply replaces masterKey_. For example, merging into an unset field stores
          // value itself.
          if (((bitField0_ & 0x00000002) != 0) &&
            masterKey_ != null &&
            masterKey_ != UserKeyOuter.AESKey.getDefaultInstance()) {
            masterKey_ =
              UserKeyOuter.AESKey.newBuilder(masterKey_).mergeFrom(value).buildPartial();
          } else {
            masterKey_ = value;
          }
          onChanged();
        } else {
          masterKeyBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearMasterKey() {
        if (masterKeyBuilder_ == null) {
          masterKey_ = null;
          onChanged();
        } else {
          masterKeyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      public UserKeyOuter.AESKey.Builder getMasterKeyBuilder() {
        // Requesting the nested builder marks the field present even if nothing is set afterwards,
        // so it will be written with default contents.
        bitField0_ |= 0x00000002;
        onChanged();
        return (UserKeyOuter.AESKey.Builder) getMasterKeyFieldBuilder().getBuilder();
      }
      public UserKeyOuter.AESKeyOrBuilder getMasterKeyOrBuilder() {
        if (masterKeyBuilder_ != null) {
          return masterKeyBuilder_.getMessageOrBuilder();
        } else {
          return masterKey_ == null ?
              UserKeyOuter.AESKey.getDefaultInstance() : masterKey_;
        }
      }
      private SingleFieldBuilderV3<
          UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder, UserKeyOuter.AESKeyOrBuilder>
          getMasterKeyFieldBuilder() {
        if (masterKeyBuilder_ == null) {
          // Created lazily from the current value, after which masterKey_ is set to null so that
          // the nested builder holds the only copy.
          masterKeyBuilder_ = new SingleFieldBuilderV3<
              UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder, UserKeyOuter.AESKeyOrBuilder>(
                  getMasterKey(),
                  getParentForChildren(),
                  isClean());
          masterKey_ = null;
        }
        return masterKeyBuilder_;
      }

      /**
       * Same two-way storage as masterKey_: a plain value until userKeyBuilder_ is created, and
       * null afterwards.
       */
      private UserKeyOuter.UserKey userKey_;
      private SingleFieldBuilderV3<
          UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder, UserKeyOuter.UserKeyOrBuilder> userKeyBuilder_;
      /**
       * @return Whether the userKey field is set.
       */
      public boolean hasUserKey() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * @return The userKey.
       */
      public UserKeyOuter.UserKey getUserKey() {
        if (userKeyBuilder_ == null) {
          return userKey_ == null ? UserKeyOuter.UserKey.getDefaultInstance() : userKey_;
        } else {
          return userKeyBuilder_.getMessage();
        }
      }
      public Builder setUserKey(UserKeyOuter.UserKey value) {
        if (userKeyBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          userKey_ = value;
          onChanged();
        } else {
          userKeyBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setUserKey(
          UserKeyOuter.UserKey.Builder builderForValue) {
        if (userKeyBuilder_ == null) {
          userKey_ = builderForValue.build();
          onChanged();
        } else {
          userKeyBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeUserKey(UserKeyOuter.UserKey value) {
        if (userKeyBuilder_ == null) {
          // Same rule as mergeMasterKey: merge onto an existing non-default value, otherwise
          // replace.
          if (((bitField0_ & 0x00000004) != 0) &&
            userKey_ != null &&
            userKey_ != UserKeyOuter.UserKey.getDefaultInstance()) {
            userKey_ =
              UserKeyOuter.UserKey.newBuilder(userKey_).mergeFrom(value).buildPartial();
          } else {
            userKey_ = value;
          }
          onChanged();
        } else {
          userKeyBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearUserKey() {
        if (userKeyBuilder_ == null) {
          userKey_ = null;
          onChanged();
        } else {
          userKeyBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      public UserKeyOuter.UserKey.Builder getUserKeyBuilder() {
        // As with the master key, this marks userKey present before any field is set through the
        // returned builder.
        bitField0_ |= 0x00000004;
        onChanged();
        return (UserKeyOuter.UserKey.Builder) getUserKeyFieldBuilder().getBuilder();
      }
      public UserKeyOuter.UserKeyOrBuilder getUserKeyOrBuilder() {
        if (userKeyBuilder_ != null) {
          return userKeyBuilder_.getMessageOrBuilder();
        } else {
          return userKey_ == null ?
              UserKeyOuter.UserKey.getDefaultInstance() : userKey_;
        }
      }
      private SingleFieldBuilderV3<
          UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder, UserKeyOuter.UserKeyOrBuilder>
          getUserKeyFieldBuilder() {
        if (userKeyBuilder_ == null) {
          // Created lazily from the current value; userKey_ is then set to null so the nested
          // builder is the only holder.
          userKeyBuilder_ = new SingleFieldBuilderV3<
              UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder, UserKeyOuter.UserKeyOrBuilder>(
                  getUserKey(),
                  getParentForChildren(),
                  isClean());
          userKey_ = null;
        }
        return userKeyBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared empty message with userId "" and no presence bits set. newBuilder starts from it and
     * getDefaultInstance returns it.
     */
    private static final UserCredentials DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UserCredentials();
    }

    public static UserCredentials getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<UserCredentials>
        PARSER = new com.google.protobuf.AbstractParser<UserCredentials>() {
      @Override
      public UserCredentials parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new UserCredentials(input, extensionRegistry);
      }
    };

    public static Parser<UserCredentials> parser() {
      return PARSER;
    }

    @Override
    public Parser<UserCredentials> getParserForType() {
      return PARSER;
    }

    @Override
    public UserCredentials getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Both are assigned once in the static block below and read through the getters that follow.
   */
  private static final Descriptors.Descriptor
    userCredentialsDescriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable userCredentialsFieldAccessorTable;

  public static Descriptors.Descriptor
      getUserCredentialsDescriptor() {
    return userCredentialsDescriptor;
  }
  public static GeneratedMessageV3.FieldAccessorTable
      getUserCredentialsFieldAccessorTable() {
    return userCredentialsFieldAccessorTable;
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for this file. It is parsed into descriptors together with the
    // UserKeyOuter schema it depends on.
    String[] descriptorData = {
      "\n\016Exchange.proto\032\rUserKey.proto\"[\n\017UserC" +
      "redentials\022\017\n\007user_id\030\001 \002(\t\022\033\n\nmaster_ke" +
      "y\030\002 \002(\0132\007.AESKey\022\032\n\010user_key\030\003 \001(\0132\010.Use" +
      "rKeyB5\n$com.zenvotro.passwordless.auth.p" +
      "rotoB\rExchangeOuter"
    };
    // The dependency's descriptor is passed in because this message's field types are messages
    // from UserKeyOuter.
    descriptor = Descriptors.FileDescriptor
    	  .internalBuildGeneratedFileFrom(descriptorData,
    		  new Descriptors.FileDescriptor[] {
	        UserKeyOuter.getDescriptor(),
	      });
    // Index 0 is the UserCredentials message type, whose descriptor getUserCredentialsDescriptor
    // and getDescriptor then return.
    userCredentialsDescriptor =
      getDescriptor().getMessageTypes().get(0);
    // These property names map to accessor methods such as getUserId and hasMasterKey, which
    // ensureFieldAccessorsInitialized resolves reflectively on first use.
    userCredentialsFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        userCredentialsDescriptor,
        new String[] { "UserId", "MasterKey", "UserKey", });
    UserKeyOuter.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
