/*
 * Defines five protocol buffer message types, UserKey, FHEKey, RSAKey, AESKey and RecoveryData,
 * each with a Builder, a Parser and a read-only OrBuilder interface. The outer static block
 * rebuilds the file descriptor from an embedded serialized form, then takes one message descriptor
 * and one field accessor table per type from it, and the nested classes reach both through the
 * outer static getters. RecoveryData holds an AESKey and a UserKey, and UserKey holds an AESKey,
 * an FHEKey and an RSAKey; those three key types carry only byte-string fields. Every message
 * records which fields are present in a bit mask, and serialization, size, equality, hashing and
 * the initialized check all read that mask.
 */
package com.zenvotro.passwordless.auth.proto;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the shared descriptor state; its private constructor keeps it from being
 * instantiated, and the per-message work is done by its nested classes.
 */
public final class UserKeyOuter {

    /**
     * Set once by the static block below and read back through getDescriptor; every message
     * descriptor that follows is taken from it, so it has to be assigned before any of them.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Each accessor table pairs a message descriptor with camel-case field names; the reflective
     * getters and setters are bound lazily, the first time a message or builder calls
     * ensureFieldAccessorsInitialized with its own classes.
     */
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_AESKey_fieldAccessorTable;
    /**
     * Descriptor for AESKey, taken from position 3 of the file's message list;
     * AESKey.getDescriptor and its builder both return it.
     */
    private static final Descriptors.Descriptor internal_static_AESKey_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_FHEKey_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_FHEKey_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_RSAKey_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_RSAKey_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_RecoveryData_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_RecoveryData_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_UserKey_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_UserKey_descriptor;

    static {
        // Scratch variable reused for each accessor table before it is copied into its final
        // static field.
        GeneratedMessageV3.FieldAccessorTable accessorTable;
        // Parses the embedded serialized descriptor; the empty dependency array means the file
        // imports no other descriptor files, so nothing else has to be loaded first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                "\n\rUserKey.proto\"^\n\007UserKey\022\037\n\016credential" +
                "_key\030\001 \002(\0132\007.AESKey\022\030\n\007fhe_key\030\002 \002(\0132\007.F" +
                "HEKey\022\030\n\007rsa_key\030\003 \002(\0132\007.RSAKey\"S\n\006FHEKe" +
                "y\022\r\n\005part1\030\001 \002(\014\022\r\n\005part2\030\002 \002(\014\022\r\n\005part3" +
                "\030\003 \002(\014\022\r\n\005part4\030\004 \002(\014\022\r\n\005part5\030\005 \002(\014\"o\n\006" +
                "RSAKey\022\017\n\007modulus\030\001 \002(\014\022\t\n\001d\030\002 \002(\014\022\t\n\001e\030" +
                "\003 \002(\014\022\n\n\002dp\030\004 \002(\014\022\n\n\002dq\030\005 \002(\014\022\020\n\010inverse" +
                "Q\030\006 \002(\014\022\t\n\001p\030\007 \002(\014\022\t\n\001q\030\010 \002(\014\"!\n\006AESKey\022" +
                "\013\n\003key\030\001 \002(\014\022\n\n\002iv\030\002 \002(\014\"G\n\014RecoveryData" +
                "\022\033\n\nmaster_key\030\001 \002(\0132\007.AESKey\022\032\n\010user_ke" +
                "y\030\002 \002(\0132\010.UserKeyB4\n$com.zenvotro.passwo" +
                "rdless.auth.protoB\014UserKeyOuter"
        },
                new Descriptors.FileDescriptor[0]);
        // Message types come back in the order they are declared in the serialized descriptor, so
        // position 0 is UserKey; changing the embedded form without updating these positions would
        // bind a class to the wrong descriptor.
        internal_static_UserKey_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        // The camel-case names are matched to the descriptor's fields in declaration order, which
        // for UserKey is credential key, fhe key, rsa key, the same order as field numbers 1, 2
        // and 3 used by its parser and writer.
        accessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_UserKey_descriptor,
                new String[]{"CredentialKey", "FheKey", "RsaKey"});
        internal_static_UserKey_fieldAccessorTable = accessorTable;
        // Position 1 is FHEKey; its five part names line up with field numbers 1 to 5 and with the
        // presence bits 1, 2, 4, 8 and 16 inside FHEKey.
        internal_static_FHEKey_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        accessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_FHEKey_descriptor,
                new String[]{"Part1", "Part2", "Part3", "Part4", "Part5"});
        internal_static_FHEKey_fieldAccessorTable = accessorTable;
        // Position 2 is RSAKey; the eight names follow field numbers 1 to 8, which is why Modulus
        // comes first even though the field-number constants inside RSAKey are sorted by name.
        internal_static_RSAKey_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        accessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RSAKey_descriptor,
                new String[]{"Modulus", "D", "E", "Dp", "Dq", "InverseQ", "P", "Q"});
        internal_static_RSAKey_fieldAccessorTable = accessorTable;
        // Position 3 is AESKey, with Key as field 1 and Iv as field 2.
        internal_static_AESKey_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        accessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_AESKey_descriptor,
                new String[]{"Key", "Iv"});
        internal_static_AESKey_fieldAccessorTable = accessorTable;
        // Position 4 is RecoveryData, whose two fields are nested messages rather than byte
        // strings.
        internal_static_RecoveryData_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        accessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_RecoveryData_descriptor,
                new String[]{"MasterKey", "UserKey"});
        internal_static_RecoveryData_fieldAccessorTable = accessorTable;
    }

    /**
     * No instances are needed, since every member of the outer class is static.
     */
    private UserKeyOuter() {
    }

    /**
     * The file declares no extensions, so there is nothing to add to the registry and the body is
     * empty.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {

        // The cast selects the lite overload; without it the call would resolve to this same
        // method, because ExtensionRegistry is the more specific type, and would recurse until the
        // stack overflows.
        UserKeyOuter.registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read by AESKey.getDescriptor, its builder and the reflective code; the value is fixed once
     * the static block has run.
     */
    public static Descriptors.Descriptor getAESKeyDescriptor() {
        return UserKeyOuter.internal_static_AESKey_descriptor;
    }

    /**
     * Returned unbound; callers go through AESKey's internalGetFieldAccessorTable, which finishes
     * binding it to the AESKey classes before use.
     */
    public static GeneratedMessageV3.FieldAccessorTable getAESKeyFieldAccessorTable() {
        return UserKeyOuter.internal_static_AESKey_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getFHEKeyDescriptor() {
        return UserKeyOuter.internal_static_FHEKey_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getFHEKeyFieldAccessorTable() {
        return UserKeyOuter.internal_static_FHEKey_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getRSAKeyDescriptor() {
        return UserKeyOuter.internal_static_RSAKey_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getRSAKeyFieldAccessorTable() {
        return UserKeyOuter.internal_static_RSAKey_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getRecoveryDataDescriptor() {
        return UserKeyOuter.internal_static_RecoveryData_descriptor;
    }

    /**
     * Also called inside the static block itself, which is why the descriptor field is assigned on
     * the first statement there, before any message type lookup.
     */
    public static Descriptors.FileDescriptor getDescriptor() {

        return UserKeyOuter.descriptor;
    }

    /**
     * Unbound table; RecoveryData.internalGetFieldAccessorTable binds it to the RecoveryData
     * classes before use.
     */
    public static GeneratedMessageV3.FieldAccessorTable getRecoveryDataFieldAccessorTable() {
        return UserKeyOuter.internal_static_RecoveryData_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getUserKeyDescriptor() {
        return UserKeyOuter.internal_static_UserKey_descriptor;
    }

    /**
     * Unbound until UserKey's internalGetFieldAccessorTable binds it to the UserKey classes.
     */
    public static GeneratedMessageV3.FieldAccessorTable getUserKeyFieldAccessorTable() {
        return UserKeyOuter.internal_static_UserKey_fieldAccessorTable;
    }

    /**
     * Message with two nested fields, a master key of type AESKey (field 1) and a user key of type
     * UserKey (field 2), whose presence is bits 1 and 2 of bitField0_. isInitialized demands both
     * fields and that each nested message passes its own check, so a complete RecoveryData carries
     * 2 + 15 = 17 byte fields in total.
     */
    public static final class RecoveryData
            extends GeneratedMessageV3
            implements UserKeyOuter.RecoveryDataOrBuilder {
        /**
         * Wire field numbers; they must agree with the tags 10 and 18 read in Builder.mergeFrom
         * and with the numbers passed to writeMessage and computeMessageSize.
         */
        public static final int MASTER_KEY_FIELD_NUMBER = 1;
        public static final int USER_KEY_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Kept public but deprecated; parser() and getParserForType return the same object and are
         * the preferred way to reach it.
         */
        @Deprecated
        public static final Parser<UserKeyOuter.RecoveryData> PARSER;
        /**
         * Shared empty message with both nested fields null and no presence bits;
         * getDefaultInstance, newBuilder, toBuilder and the merge shortcuts compare against it by
         * identity.
         */
        private static final UserKeyOuter.RecoveryData DEFAULT_INSTANCE;
        /**
         * Presence mask: bit 1 means the master key was set, bit 2 the user key; buildPartial
         * writes it through assignBitField0.
         */
        private int bitField0_;
        /**
         * Null when the field was never set; the getters substitute AESKey's default instance, so
         * callers see an empty key rather than null and must use hasMasterKey to tell the two
         * apart.
         */
        private UserKeyOuter.AESKey masterKey_;
        private UserKeyOuter.UserKey userKey_;
        /**
         * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = (byte) -1;

        static {
            // Parsing goes through a fresh Builder per call, so the parser keeps no state of its
            // own between calls.
            PARSER = new com.google.protobuf.AbstractParser<UserKeyOuter.RecoveryData>() {

                public UserKeyOuter.RecoveryData parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

                    UserKeyOuter.RecoveryData.Builder builder = UserKeyOuter.RecoveryData.newBuilder();

                    try {

                        // Reads tags until the end of the input or an end-group tag; the nested
                        // messages are parsed into the builder's field builders.
                        builder.mergeFrom(input, extensionRegistry);

                    } catch (InvalidProtocolBufferException e) {

                        // Whatever was read before the failure is attached as the unfinished
                        // message, so a caller can still inspect the partial result through the
                        // exception.
                        throw e.setUnfinishedMessage(builder.buildPartial());

                    } catch (UninitializedMessageException e) {

                        // A missing required field surfaces as the same checked exception type as
                        // malformed bytes, with the partial message attached.
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());

                    } catch (IOException e) {

                        // Any other I/O error is wrapped so the method keeps its declared
                        // exception type.
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                        throw exception.setUnfinishedMessage(builder.buildPartial());
                    }

                    // buildPartial skips the required-field check; the public parseFrom methods go
                    // through the library's AbstractParser, which checks isInitialized afterwards
                    // and throws if either nested field is missing or incomplete.
                    return builder.buildPartial();
                }
            };

            // Created after PARSER, so both are in place when the static block finishes;
            // newBuilder depends on this instance existing.
            DEFAULT_INSTANCE = new UserKeyOuter.RecoveryData();
        }

        /**
         * Used by buildPartial; the base constructor takes over the builder's unknown fields, and
         * the nested fields are filled in afterwards through the assign methods.
         */
        private RecoveryData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves both nested fields null and the mask at 0, which is the state of
         * DEFAULT_INSTANCE.
         */
        private RecoveryData() {
        }

        public static UserKeyOuter.RecoveryData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same descriptor as UserKeyOuter.getRecoveryDataDescriptor; hashCode seeds its mix with
         * this descriptor's hash.
         */
        public static Descriptors.Descriptor getDescriptor() {
            return UserKeyOuter.getRecoveryDataDescriptor();
        }

        /**
         * DEFAULT_INSTANCE.toBuilder takes its identity branch, so this returns a new, empty
         * Builder without merging anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the given message in, so the builder takes over every present
         * field of the argument along with its unknown fields.
         */
        public static Builder newBuilder(UserKeyOuter.RecoveryData recoveryData) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(recoveryData);
        }

        /**
         * Reads a varint length prefix and then that many bytes; when the stream is already at its
         * end the library returns null instead of throwing.
         */
        public static UserKeyOuter.RecoveryData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserKeyOuter.RecoveryData parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws InvalidProtocolBufferException both for malformed bytes and for a message missing
         * either nested field.
         */
        public static UserKeyOuter.RecoveryData parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static UserKeyOuter.RecoveryData parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, extensionRegistry);
        }

        public static UserKeyOuter.RecoveryData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.RecoveryData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Uses parseWithIOException so that an I/O failure of the stream surfaces as the original
         * IOException rather than a wrapped one.
         */
        public static UserKeyOuter.RecoveryData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.RecoveryData parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.RecoveryData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.RecoveryData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Same checks as the other parseFrom variants: malformed bytes or an uninitialized result
         * both throw.
         */
        public static UserKeyOuter.RecoveryData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.RecoveryData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<UserKeyOuter.RecoveryData> parser() {
            return PARSER;
        }

        /**
         * Compares presence first and then value for each field, in field-number order, and
         * finally the unknown fields. For example, two messages with equal master keys where only
         * one has a user key differ at the hasUserKey check, even though getUserKey would give
         * both a default UserKey.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof UserKeyOuter.RecoveryData)) {
                // Other message types fall back to the base class's reflective comparison.
                return super.equals(object);
            }
            UserKeyOuter.RecoveryData recoveryData = (UserKeyOuter.RecoveryData) object;
            if (this.hasMasterKey() != recoveryData.hasMasterKey()) {
                return false;
            }
            // Nested equality recurses into AESKey.equals, which compares the key and iv byte
            // contents.
            if (this.hasMasterKey() && !this.getMasterKey().equals((Object) recoveryData.getMasterKey())) {
                return false;
            }
            if (this.hasUserKey() != recoveryData.hasUserKey()) {
                return false;
            }
            if (this.hasUserKey() && !this.getUserKey().equals((Object) recoveryData.getUserKey())) {
                return false;
            }
            return this.getUnknownFields().equals((Object) recoveryData.getUnknownFields());
        }

        @Override
        public UserKeyOuter.RecoveryData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * An absent master key reads as AESKey's shared default instance rather than null.
         */
        @Override
        public UserKeyOuter.AESKey getMasterKey() {
            UserKeyOuter.AESKey aESKey = this.masterKey_;
            return aESKey == null ? UserKeyOuter.AESKey.getDefaultInstance() : aESKey;
        }

        /**
         * On a built message the OrBuilder view is the stored message itself, so this yields the
         * same object as getMasterKey.
         */
        @Override
        public UserKeyOuter.AESKeyOrBuilder getMasterKeyOrBuilder() {
            UserKeyOuter.AESKey aESKey = this.masterKey_;
            return aESKey == null ? UserKeyOuter.AESKey.getDefaultInstance() : aESKey;
        }

        @Override
        public Parser<UserKeyOuter.RecoveryData> getParserForType() {
            return PARSER;
        }

        /**
         * Sums the encoded length of each present field plus the unknown fields and caches it in
         * memoizedSize, where -1 means not yet computed. A nested message costs one tag byte, a
         * varint length and the nested size: a master key whose AESKey encodes to 36 bytes adds 1
         * + 1 + 36 = 38.
         */
        @Override
        public int getSerializedSize() {

            int n = this.memoizedSize;
            int computed_Size;
            computed_Size = 0;

            if (n != -1) {
                return n;
            }

            // Absent fields add nothing, matching writeTo, which skips them too; the two must stay
            // in step or the length prefixes written by enclosing messages would be wrong.
            if ((1 & this.bitField0_) != 0) {
                computed_Size = CodedOutputStream.computeMessageSize(1, this.getMasterKey());
            }

            if ((2 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeMessageSize(2, this.getUserKey());
            }

            // Unknown fields are counted because writeTo emits them as well.
            this.memoizedSize = computed_Size = computed_Size + this.getUnknownFields().getSerializedSize();
            return computed_Size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Like getMasterKey, substitutes UserKey's default instance for a null field.
         */
        @Override
        public UserKeyOuter.UserKey getUserKey() {
            UserKeyOuter.UserKey userKey = this.userKey_;
            return userKey == null ? UserKeyOuter.UserKey.getDefaultInstance() : userKey;
        }

        @Override
        public UserKeyOuter.UserKeyOrBuilder getUserKeyOrBuilder() {
            UserKeyOuter.UserKey userKey = this.userKey_;
            return userKey == null ? UserKeyOuter.UserKey.getDefaultInstance() : userKey;
        }

        /**
         * Reads bit 1 of the mask that buildPartial copied from the builder.
         */
        public boolean hasMasterKey() {
            return (1 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasUserKey() {
            return (2 & this.bitField0_) != 0;
        }

        /**
         * Mixes the descriptor's hash with, for each present field, its field number and its
         * value's hash, then the unknown fields, and caches the result. With only a master key
         * present the value is 29 * ((37 * (779 + d) + 1) * 53 + m) + u, where d, m and u are the
         * hashes of the descriptor, the master key and the unknown fields.
         */
        public int hashCode() {
            int n = this.memoizedHashCode;

            // 0 doubles as the not-yet-computed marker, so a message whose hash works out to 0
            // recomputes it on every call.
            if (n != 0) {
                return n;
            }

            int n2 = 779 + getDescriptor().hashCode();

            if (this.hasMasterKey()) {
                n2 = (37 * n2 + 1) * 53;
                n2 += this.getMasterKey().hashCode();
            }

            if (this.hasUserKey()) {
                n2 = (37 * n2 + 2) * 53;
                n2 += this.getUserKey().hashCode();
            }

            this.memoizedHashCode = n = 29 * n2 + this.getUnknownFields().hashCode();
            return n;
        }

        /**
         * Binds the RecoveryData accessor table to this class and its Builder on first use so the
         * library's reflective field access works; later calls return the already bound table.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserKeyOuter.getRecoveryDataFieldAccessorTable().ensureFieldAccessorsInitialized(
                    (Class<? extends GeneratedMessageV3>) UserKeyOuter.RecoveryData.class,
                    UserKeyOuter.RecoveryData.Builder.class);
        }

        /**
         * Presence of both fields is checked before either nested message, and the answer is
         * cached in memoizedIsInitialized. For example, a master key holding a key but no iv
         * passes both presence checks, fails at getMasterKey().isInitialized(), and caches 0.
         */
        public final boolean isInitialized() {

            byte by = this.memoizedIsInitialized;
            if (by == 1) {
                return true;
            }
            if (by == 0) {
                return false;
            }

            if (!this.hasMasterKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasUserKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.getMasterKey().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.getUserKey().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Returns a new, empty Builder with no parent.
         */
        @Override
        public Builder newBuilderForType() {
            return UserKeyOuter.RecoveryData.newBuilder();
        }

        /**
         * Used by the library when this message sits inside another builder, so that edits to the
         * child notify the parent through onChanged.
         */
        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        /**
         * Lets the library create a blank instance reflectively; the parameter only selects this
         * overload.
         */
        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserKeyOuter.RecoveryData();
        }

        /**
         * The default instance has nothing to copy, so it gets a plain new Builder; any other
         * message is merged into one, which for nested fields means a merge into empty state.
         */
        public Builder toBuilder() {
            Builder builder;

            UserKeyOuter.RecoveryData recoveryData = DEFAULT_INSTANCE;

            if (this == recoveryData) builder = new Builder();
            else builder = new Builder().mergeFrom(this);

            return builder;
        }

        /**
         * Writes the master key then the user key, each length-prefixed, and then the unknown
         * fields; absent fields are skipped, in step with getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            if ((1 & this.bitField0_) != 0) {
                output.writeMessage(1, this.getMasterKey());
            }

            if ((2 & this.bitField0_) != 0) {
                output.writeMessage(2, this.getUserKey());
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Writes a new message's presence mask; Builder.buildPartial calls it after copying the
         * nested fields.
         */
        public static void assignBitField0(UserKeyOuter.RecoveryData recoveryData, int n) {
            recoveryData.bitField0_ = n;
        }

        /**
         * Stores the nested master key directly; buildPartial passes either the builder's plain
         * value or the field builder's message.
         */
        public static void assignMasterKey(UserKeyOuter.RecoveryData recoveryData, UserKeyOuter.AESKey aESKey) {
            recoveryData.masterKey_ = aESKey;
        }

        public static void assignUserKey(UserKeyOuter.RecoveryData recoveryData, UserKeyOuter.UserKey userKey) {
            recoveryData.userKey_ = userKey;
        }

        /**
         * Mutable counterpart of RecoveryData. Each nested field lives in a plain reference
         * (masterKey_, userKey_) until a nested builder is requested or parsing begins, and then
         * in a SingleFieldBuilderV3; once the field builder exists the plain reference is null and
         * reads and writes go through the field builder.
         */
        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements UserKeyOuter.RecoveryDataOrBuilder {
            /**
             * Same bit layout as the message: bit 1 master key, bit 2 user key; set by the
             * setters, the merges, the nested-builder getters and parsing.
             */
            private int bitField0_;
            /**
             * Created lazily by getMasterKeyFieldBuilder and then kept; clear resets its contents
             * rather than discarding it.
             */
            private SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder, UserKeyOuter.AESKeyOrBuilder>
                    masterKeyBuilder_;
            private UserKeyOuter.AESKey masterKey_;
            private SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder, UserKeyOuter.UserKeyOrBuilder>
                    userKeyBuilder_;
            private UserKeyOuter.UserKey userKey_;

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return UserKeyOuter.getRecoveryDataDescriptor();
            }

            /**
             * The library's alwaysUseFieldBuilders switch makes both field builders exist from the
             * start instead of on first use; when it is off, the plain references are used until a
             * nested builder is needed.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getMasterKeyFieldBuilder();
                    this.getUserKeyFieldBuilder();
                }
            }

            /**
             * RecoveryData has no repeated fields; the override only narrows the return type of
             * the reflective base method.
             */
            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.addRepeatedField(field, object);
            }

            /**
             * Builds without checks, then throws UninitializedMessageException when either nested
             * field is absent or itself incomplete.
             */
            public UserKeyOuter.RecoveryData build() {

                UserKeyOuter.RecoveryData recoveryData = this.buildPartial();

                if (recoveryData.isInitialized()) {
                    return recoveryData;
                }

                throw AbstractMessage.Builder.newUninitializedMessageException(recoveryData);
            }

            /**
             * Copies the set fields into a new message and rebuilds the presence mask in n from
             * the builder's mask. With bitField0_ = 3 and a field builder only for the user key,
             * the master key comes from masterKey_, the user key from the field builder, and n
             * ends as 1 | 2 = 3.
             */
            public UserKeyOuter.RecoveryData buildPartial() {
                int n;
                n = 0;

                UserKeyOuter.RecoveryData recoveryData = new UserKeyOuter.RecoveryData(this);
                int n2 = this.bitField0_;

                // Absent fields are not copied, so the new message keeps null there and its getter
                // falls back to the default instance.
                if ((n2 & 1) != 0) {

                    SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                            UserKeyOuter.AESKeyOrBuilder> masterKeyFieldBuilder =
                            this.masterKeyBuilder_;

                    if (masterKeyFieldBuilder == null) {
                        UserKeyOuter.RecoveryData.assignMasterKey(recoveryData, this.masterKey_);
                    } else {
                        // When a field builder exists its current message is used, because
                        // masterKey_ was nulled when the field builder took over.
                        UserKeyOuter.RecoveryData.assignMasterKey(recoveryData, masterKeyFieldBuilder.build());
                    }

                    n = 1;
                }

                if ((n2 & 2) != 0) {
                    SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                            UserKeyOuter.UserKeyOrBuilder> userKeyFieldBuilder =
                            this.userKeyBuilder_;
                    if (userKeyFieldBuilder == null) {
                        UserKeyOuter.RecoveryData.assignUserKey(recoveryData, this.userKey_);
                    } else {
                        UserKeyOuter.RecoveryData.assignUserKey(recoveryData, userKeyFieldBuilder.build());
                    }

                    n |= 2;
                }

                // The mask goes in after both nested values are in place.
                UserKeyOuter.RecoveryData.assignBitField0(recoveryData, n);
                // Tells the library the builder's state has been handed out, so later edits will
                // be reported to a parent again.
                this.onBuilt();
                return recoveryData;
            }

            /**
             * Resets both nested fields and their presence bits, after the base class clears the
             * unknown fields. -2 is the complement of 1 and -3 the complement of 2, so a mask of 3
             * ends at 3 & -2 & -3 = 0.
             */
            @Override
            public Builder clear() {

                super.clear();

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> masterKeyFieldBuilder = this.masterKeyBuilder_;

                // An existing field builder is reset in place and kept, so masterKey_ stays null
                // and later reads still go through the field builder.
                if (masterKeyFieldBuilder == null) {
                    this.masterKey_ = null;
                } else {
                    masterKeyFieldBuilder.clear();
                }

                this.bitField0_ = -2 & this.bitField0_;
                SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                        UserKeyOuter.UserKeyOrBuilder> userKeyFieldBuilder = this.userKeyBuilder_;

                if (userKeyFieldBuilder == null) {
                    this.userKey_ = null;
                } else {
                    userKeyFieldBuilder.clear();
                }

                this.bitField0_ = -3 & this.bitField0_;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            /**
             * Clears the master key either way; only the plain path calls onChanged here, because
             * a cleared field builder notifies this builder through its parent link.
             */
            public Builder clearMasterKey() {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder = this.masterKeyBuilder_;

                if (fieldBuilder == null) {
                    this.masterKey_ = null;
                    this.onChanged();
                } else {
                    fieldBuilder.clear();
                }

                this.bitField0_ = -2 & this.bitField0_;
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            /**
             * Same pattern as clearMasterKey, for the user key and bit 2 (mask -3).
             */
            public Builder clearUserKey() {
                SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                        UserKeyOuter.UserKeyOrBuilder> fieldBuilder = this.userKeyBuilder_;
                if (fieldBuilder == null) {
                    this.userKey_ = null;
                    this.onChanged();
                } else {
                    fieldBuilder.clear();
                }

                this.bitField0_ = -3 & this.bitField0_;
                return this;
            }

            /**
             * Returns a separate builder holding the same field values, obtained through the base
             * class and narrowed to this type.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return UserKeyOuter.getRecoveryDataDescriptor();
            }

            @Override
            public UserKeyOuter.RecoveryData getDefaultInstanceForType() {
                return UserKeyOuter.RecoveryData.getDefaultInstance();
            }

            /**
             * Reads from the field builder when there is one, otherwise the plain value,
             * substituting AESKey's default instance for null.
             */
            @Override
            public UserKeyOuter.AESKey getMasterKey() {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.masterKeyBuilder_;

                if (fieldBuilder == null) {
                    UserKeyOuter.AESKey aESKey = this.masterKey_;
                    return aESKey == null ? UserKeyOuter.AESKey.getDefaultInstance() : aESKey;
                }

                return fieldBuilder.getMessage();
            }

            /**
             * Sets bit 1 before returning a nested builder, so the master key counts as present
             * even if nothing is ever set on it; build then fails until that AESKey has both key
             * and iv. Creating the field builder here also moves the plain value into it.
             */
            public UserKeyOuter.AESKey.Builder getMasterKeyBuilder() {
                this.bitField0_ = 1 | this.bitField0_;
                this.onChanged();
                return (UserKeyOuter.AESKey.Builder) this.getMasterKeyFieldBuilder().getBuilder();
            }

            /**
             * Returns a live view without building: the nested builder if one was handed out,
             * otherwise the stored message or the default instance.
             */
            @Override
            public UserKeyOuter.AESKeyOrBuilder getMasterKeyOrBuilder() {
                UserKeyOuter.AESKey aESKey;

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.masterKeyBuilder_;

                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }

                aESKey = this.masterKey_;

                if (aESKey == null) {
                    aESKey = UserKeyOuter.AESKey.getDefaultInstance();
                }

                return aESKey;
            }

            /**
             * Same lookup as getMasterKey, for the user key and UserKey's default instance.
             */
            @Override
            public UserKeyOuter.UserKey getUserKey() {

                SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                        UserKeyOuter.UserKeyOrBuilder> fieldBuilder =
                        this.userKeyBuilder_;

                if (fieldBuilder == null) {
                    UserKeyOuter.UserKey userKey = this.userKey_;
                    return userKey == null ? UserKeyOuter.UserKey.getDefaultInstance() : userKey;
                }

                return fieldBuilder.getMessage();
            }

            /**
             * Marks the user key present (bit 2) and returns its nested builder; that UserKey
             * needs all three keys, each complete, before build succeeds.
             */
            public UserKeyOuter.UserKey.Builder getUserKeyBuilder() {
                this.bitField0_ = 2 | this.bitField0_;
                this.onChanged();
                return (UserKeyOuter.UserKey.Builder) this.getUserKeyFieldBuilder().getBuilder();
            }

            @Override
            public UserKeyOuter.UserKeyOrBuilder getUserKeyOrBuilder() {
                UserKeyOuter.UserKey userKey;
                SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                        UserKeyOuter.UserKeyOrBuilder> fieldBuilder =
                        this.userKeyBuilder_;

                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }

                userKey = this.userKey_;
                if (userKey == null) {
                    userKey = UserKey.getDefaultInstance();
                }

                return userKey;
            }

            /**
             * Bit 1 can be set by getMasterKeyBuilder with no value written, so true here does not
             * mean the nested key is complete.
             */
            @Override
            public boolean hasMasterKey() {
                return (1 & this.bitField0_) != 0;
            }

            @Override
            public boolean hasUserKey() {
                return (2 & this.bitField0_) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserKeyOuter.getRecoveryDataFieldAccessorTable().ensureFieldAccessorsInitialized(
                        (Class<? extends GeneratedMessageV3>) UserKeyOuter.RecoveryData.class,
                        UserKeyOuter.RecoveryData.Builder.class);
            }

            /**
             * Same rule as RecoveryData.isInitialized but not cached, since the builder's contents
             * can change between calls.
             */
            @Override
            public final boolean isInitialized() {
                if (this.hasMasterKey() && this.hasUserKey() && this.getMasterKey().isInitialized() &&
                        this.getUserKey().isInitialized()) {
                    return true;
                }

                return false;
            }

            /**
             * Merges field by field: a present nested field in the argument is merged into this
             * builder's value rather than substituted for it, and absent ones leave this builder
             * untouched. The default instance is recognised by identity and returns at once.
             */
            public Builder mergeFrom(UserKeyOuter.RecoveryData recoveryData) {
                if (recoveryData == UserKeyOuter.RecoveryData.getDefaultInstance()) {
                    return this;
                }

                if (recoveryData.hasMasterKey()) {
                    this.mergeMasterKey(recoveryData.getMasterKey());
                }

                if (recoveryData.hasUserKey()) {
                    this.mergeUserKey(recoveryData.getUserKey());
                }

                this.mergeUnknownFields(recoveryData.getUnknownFields());
                this.onChanged();
                return this;
            }

            /**
             * A RecoveryData takes the typed path; other messages go through the base class's
             * reflective merge.
             */
            @Override
            public Builder mergeFrom(Message object) {
                if (object instanceof UserKeyOuter.RecoveryData) {
                    return this.mergeFrom((UserKeyOuter.RecoveryData) object);
                } else {

                    super.mergeFrom(object);
                    return this;
                }

            }

            /**
             * Reads one tag at a time and dispatches on it until the input ends. A tag packs the
             * field number and wire type as number * 8 + type, so 10 is field 1 and 18 is field 2,
             * both length-delimited; unrecognised tags are kept as unknown fields.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {

                // Dereferences the registry so that a null one fails with NullPointerException
                // before any input is consumed.
                extensionRegistry.getClass();
                boolean done = false;

                while (!done) {

                    try {
                        try {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // through done.
                            int tag = input.readTag();
                            if (tag != 0) {

                                if (tag == 10) {
                                    // The bytes are merged into the existing nested builder, so if
                                    // field 1 occurs twice in the input the second occurrence is
                                    // merged into the first instead of replacing it.
                                    input.readMessage(this.getMasterKeyFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ = 1 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 18) {
                                    input.readMessage(this.getUserKeyFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ = 2 | this.bitField0_;
                                    continue;
                                }

                                // Stores the field in the unknown-field set and returns true;
                                // false means an end-group tag, which also ends this message.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // If the parse failure was wrapping an IOException from the stream,
                            // that original exception is rethrown instead.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {
                        // Reports the change even on failure, because fields read before the error
                        // are already in the builder.
                        this.onChanged();
                        throw t;
                    }
                }

                this.onChanged();
                return this;
            }

            /**
             * Merges an AESKey into the master key. If one is already present and is not the
             * shared default instance, the two are combined through a temporary builder; otherwise
             * the argument is stored as is. For example, a stored key with only key set merged
             * with one holding only iv yields an AESKey with both.
             */
            public Builder mergeMasterKey(UserKeyOuter.AESKey aESKey) {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.masterKeyBuilder_;

                if (fieldBuilder == null) {

                    UserKeyOuter.AESKey aESKey2 = this.masterKey_;

                    if ((1 & this.bitField0_) != 0 && aESKey2 != null && aESKey2 != UserKeyOuter.AESKey.getDefaultInstance()) {

                        // buildPartial rather than build, so merging two incomplete keys does not
                        // throw; completeness is checked when the outer builder builds.
                        this.masterKey_ = UserKeyOuter.AESKey.newBuilder(this.masterKey_).mergeFrom(aESKey).buildPartial();

                    } else {

                        this.masterKey_ = aESKey;
                    }

                    this.onChanged();

                } else {

                    // With a field builder present the merge happens inside it, and it notifies
                    // this builder itself.
                    fieldBuilder.mergeFrom(aESKey);
                }

                // Bit 1 is set on both paths, so merging even an empty AESKey makes the master key
                // present.
                this.bitField0_ = 1 | this.bitField0_;
                return this;
            }

            /**
             * Same merge rule as mergeMasterKey, applied to the user key and bit 2; the nested
             * UserKey merge in turn merges its own three keys.
             */
            public Builder mergeUserKey(UserKeyOuter.UserKey userKey) {

                SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                        UserKeyOuter.UserKeyOrBuilder> fieldBuilder =

                        this.userKeyBuilder_;

                if (fieldBuilder == null) {

                    UserKey userKey2 = this.userKey_;
                    if ((2 & this.bitField0_) != 0 && userKey2 != null && userKey2 != UserKey.getDefaultInstance()) {

                        this.userKey_ = UserKey.newBuilder(this.userKey_).mergeFrom(userKey).buildPartial();

                    } else {

                        this.userKey_ = userKey;
                    }

                    this.onChanged();

                } else {

                    fieldBuilder.mergeFrom(userKey);
                }

                this.bitField0_ = 2 | this.bitField0_;
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.setField(field, object);
            }

            /**
             * Replaces the master key with the given message. On the plain path getClass throws
             * NullPointerException for null before anything changes; an incomplete message is
             * accepted, since no check runs here.
             */
            public Builder setMasterKey(UserKeyOuter.AESKey aESKey) {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.masterKeyBuilder_;

                if (fieldBuilder == null) {

                    aESKey.getClass();
                    this.masterKey_ = aESKey;
                    this.onChanged();

                } else {

                    // The field builder takes the new message and notifies this builder itself.
                    fieldBuilder.setMessage(aESKey);
                }

                this.bitField0_ = 1 | this.bitField0_;
                return this;
            }

            /**
             * Calls build on the given builder, so an AESKey builder missing key or iv throws
             * UninitializedMessageException here, before this builder changes.
             */
            public Builder setMasterKey(UserKeyOuter.AESKey.Builder builder) {
                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.masterKeyBuilder_;

                if (fieldBuilder == null) {
                    this.masterKey_ = builder.build();
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }

                this.bitField0_ = 1 | this.bitField0_;
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int n, Object object) {
                return (Builder) super.setRepeatedField(field, n, object);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            /**
             * Same as setMasterKey for the user key: null fails on the plain path before any
             * change, and an incomplete UserKey is accepted.
             */
            public Builder setUserKey(UserKeyOuter.UserKey userKey) {
                SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                        UserKeyOuter.UserKeyOrBuilder> fieldBuilder =
                        this.userKeyBuilder_;
                if (fieldBuilder == null) {
                    userKey.getClass();
                    this.userKey_ = userKey;
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(userKey);
                }

                this.bitField0_ = 2 | this.bitField0_;
                return this;
            }

            /**
             * build runs UserKey's full check, so a builder still missing any of its three keys,
             * or holding an incomplete one, throws here.
             */
            public Builder setUserKey(UserKeyOuter.UserKey.Builder builder) {
                SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                        UserKeyOuter.UserKeyOrBuilder> fieldBuilder =
                        this.userKeyBuilder_;
                if (fieldBuilder == null) {
                    this.userKey_ = builder.build();
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }

                this.bitField0_ = 2 | this.bitField0_;
                return this;
            }

            /**
             * Creates the field builder on first call, seeded with the current master key (or the
             * default instance), this builder as parent and the current clean flag; the plain
             * reference is cleared so the field builder alone holds the value from then on.
             */
            private SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                    UserKeyOuter.AESKeyOrBuilder> getMasterKeyFieldBuilder() {
                if (this.masterKeyBuilder_ == null) {
                    this.masterKeyBuilder_ = new SingleFieldBuilderV3<>(
                            this.getMasterKey(), this.getParentForChildren(),
                            this.isClean());
                    this.masterKey_ = null;
                }

                return this.masterKeyBuilder_;
            }

            /**
             * Same lazy creation for the user key field, clearing userKey_ once the field builder
             * holds it.
             */
            private SingleFieldBuilderV3<UserKeyOuter.UserKey, UserKeyOuter.UserKey.Builder,
                    UserKeyOuter.UserKeyOrBuilder> getUserKeyFieldBuilder() {
                if (this.userKeyBuilder_ == null) {
                    this.userKeyBuilder_ =
                            new SingleFieldBuilderV3<>(
                                    this.getUserKey(),
                                    this.getParentForChildren(),
                                    this.isClean());

                    this.userKey_ = null;
                }

                return this.userKeyBuilder_;
            }
        }
    }

    /**
     * Read-only view shared by RecoveryData and its Builder, so code that only reads can accept
     * either.
     */
    public interface RecoveryDataOrBuilder
            extends MessageOrBuilder {
        UserKeyOuter.AESKey getMasterKey();

        UserKeyOuter.AESKeyOrBuilder getMasterKeyOrBuilder();

        UserKeyOuter.UserKey getUserKey();

        UserKeyOuter.UserKeyOrBuilder getUserKeyOrBuilder();

        boolean hasMasterKey();

        boolean hasUserKey();
    }

    /**
     * Message with two byte-string fields, key (field 1, bit 1) and iv (field 2, bit 2).
     * isInitialized requires both to be present; an empty byte string still counts as present once
     * it has been set.
     */
    public static final class AESKey
            extends GeneratedMessageV3
            implements UserKeyOuter.AESKeyOrBuilder {
        /**
         * Field numbers, matching tags 10 and 18 in the parser and the numbers used by writeTo and
         * getSerializedSize.
         */
        public static final int IV_FIELD_NUMBER = 2;
        public static final int KEY_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        @Deprecated
        public static final Parser<UserKeyOuter.AESKey> PARSER;
        private static final UserKeyOuter.AESKey DEFAULT_INSTANCE;
        /**
         * Presence mask: bit 1 key, bit 2 iv.
         */
        private int bitField0_;
        /**
         * Reads as ByteString.EMPTY, not null, in the instance made by the no-argument
         * constructor; built messages get both values from buildPartial.
         */
        private ByteString iv_;
        private ByteString key_;
        /**
         * Assigned -1 (not computed) in both constructors; 0 and 1 then cache a false or true
         * isInitialized.
         */
        private byte memoizedIsInitialized;

        static {
            // Same parse-and-wrap pattern as RecoveryData's parser: failures carry the partial
            // AESKey, and buildPartial leaves the completeness check to the calling parse method.
            PARSER = new com.google.protobuf.AbstractParser<UserKeyOuter.AESKey>() {

                public UserKeyOuter.AESKey parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

                    UserKeyOuter.AESKey.Builder builder = UserKeyOuter.AESKey.newBuilder();

                    try {

                        builder.mergeFrom(input, extensionRegistry);

                    } catch (InvalidProtocolBufferException e) {

                        throw e.setUnfinishedMessage(builder.buildPartial());

                    } catch (UninitializedMessageException e) {

                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());

                    } catch (IOException e) {

                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                        throw exception.setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };

            // Shared empty AESKey with both values EMPTY and no presence bits; the nested-key
            // getters of other messages return it for an absent key.
            UserKeyOuter.AESKey aESKey = new UserKeyOuter.AESKey();
            DEFAULT_INSTANCE = aESKey;
        }

        /**
         * Leaves key_ and iv_ null; buildPartial assigns both right after, whether or not their
         * bits are set.
         */
        private AESKey(GeneratedMessageV3.Builder<?> builder) {

            super(builder);
            this.memoizedIsInitialized = -1;
        }

        /**
         * Fills both values with ByteString.EMPTY, so getKey and getIv on the default instance
         * return an empty string rather than null.
         */
        private AESKey() {

            this.memoizedIsInitialized = -1;
            ByteString empty = ByteString.EMPTY;
            this.key_ = empty;
            this.iv_ = empty;
        }

        public static UserKeyOuter.AESKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the outer AESKey descriptor; hashCode seeds its mix with this descriptor's hash.
         */
        public static Descriptors.Descriptor getDescriptor() {
            return UserKeyOuter.getAESKeyDescriptor();
        }

        /**
         * DEFAULT_INSTANCE.toBuilder returns a plain new Builder with empty values.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the present fields of the argument, and its unknown fields, into a new builder.
         */
        public static Builder newBuilder(UserKeyOuter.AESKey aESKey) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(aESKey);
        }

        /**
         * Length-prefixed read; returns null when the stream is at its end before the prefix.
         */
        public static UserKeyOuter.AESKey parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserKeyOuter.AESKey parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws InvalidProtocolBufferException for malformed bytes and for a result missing key
         * or iv.
         */
        public static UserKeyOuter.AESKey parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static UserKeyOuter.AESKey parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, extensionRegistry);
        }

        public static UserKeyOuter.AESKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.AESKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * An IOException from the underlying stream comes through unwrapped.
         */
        public static UserKeyOuter.AESKey parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.AESKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.AESKey parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.AESKey parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.AESKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.AESKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<UserKeyOuter.AESKey> parser() {
            return PARSER;
        }

        /**
         * Equal only if each field has the same presence and, when present, the same bytes, and
         * the unknown fields match. A message with key set to an empty string differs from one
         * with no key, although getKey returns an empty string for both.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof UserKeyOuter.AESKey)) {
                return super.equals(object);
            }
            UserKeyOuter.AESKey aESKey = (UserKeyOuter.AESKey) object;
            if (this.hasKey() != aESKey.hasKey()) {
                return false;
            }
            if (this.hasKey() && !this.getKey().equals((Object) aESKey.getKey())) {
                return false;
            }
            if (this.hasIv() != aESKey.hasIv()) {
                return false;
            }
            if (this.hasIv() && !this.getIv().equals((Object) aESKey.getIv())) {
                return false;
            }
            return this.getUnknownFields().equals((Object) aESKey.getUnknownFields());
        }

        @Override
        public UserKeyOuter.AESKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns EMPTY when the iv was never set; hasIv tells that case apart from an explicitly
         * empty iv.
         */
        @Override
        public ByteString getIv() {
            return this.iv_;
        }

        @Override
        public ByteString getKey() {
            return this.key_;
        }

        @Override
        public Parser<UserKeyOuter.AESKey> getParserForType() {
            return PARSER;
        }

        /**
         * Caches the encoded size of the present fields and unknown fields in memoizedSize (-1
         * means not computed). A byte field costs one tag byte, a varint length and the bytes, so
         * a 16-byte key and a 16-byte iv give 18 + 18 = 36.
         */
        @Override
        public int getSerializedSize() {
            int n = this.memoizedSize;
            int computed_Size;
            computed_Size = 0;
            if (n != -1) {
                return n;
            }

            if ((1 & this.bitField0_) != 0) {
                computed_Size = 0 + CodedOutputStream.computeBytesSize(1, this.key_);
            }

            if ((2 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(2, this.iv_);
            }

            this.memoizedSize = computed_Size = computed_Size + this.getUnknownFields().getSerializedSize();
            return computed_Size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Bit 2 of the mask that buildPartial copied from the builder.
         */
        public boolean hasIv() {
            return (2 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasKey() {
            return (1 & this.bitField0_) != 0;
        }

        /**
         * Same mixing scheme as RecoveryData.hashCode, with field numbers 1 and 2 and the
         * ByteString hashes of key and iv; a cached value of 0 means not computed.
         */
        public int hashCode() {

            int n = this.memoizedHashCode;
            if (n != 0) {
                return n;
            }

            int n2 = 779 + getDescriptor().hashCode();

            if (this.hasKey()) {
                n2 = (37 * n2 + 1) * 53;
                n2 += this.getKey().hashCode();
            }

            if (this.hasIv()) {
                n2 = (37 * n2 + 2) * 53;
                n2 += this.getIv().hashCode();
            }

            this.memoizedHashCode = n = 29 * n2 + this.getUnknownFields().hashCode();
            return n;
        }

        /**
         * Binds AESKey's accessor table to this class and its Builder on first use.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserKeyOuter.getAESKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                    (Class<? extends GeneratedMessageV3>) UserKeyOuter.AESKey.class, AESKey.Builder.class);
        }

        /**
         * Only presence is checked; there is no length rule, so a key or iv of any size, including
         * zero bytes, passes. The result is cached after the first call.
         */
        public final boolean isInitialized() {

            byte by = this.memoizedIsInitialized;
            if (by == 1) {
                return true;
            }
            if (by == 0) {
                return false;
            }

            if (!this.hasKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasIv()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public UserKeyOuter.AESKey.Builder newBuilderForType() {
            return UserKeyOuter.AESKey.newBuilder();
        }

        /**
         * Builder with a parent, used when this AESKey is edited inside a RecoveryData or UserKey
         * builder.
         */
        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserKeyOuter.AESKey();
        }

        /**
         * The default instance gets a plain new Builder; any other AESKey is copied in through
         * mergeFrom.
         */
        public Builder toBuilder() {
            Builder builder;

            UserKeyOuter.AESKey aESKey = DEFAULT_INSTANCE;

            if (this == aESKey) builder = new Builder();
            else builder = new Builder().mergeFrom(this);

            return builder;
        }

        /**
         * Writes key then iv as length-delimited fields, skipping absent ones, then the unknown
         * fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            if ((1 & this.bitField0_) != 0) {
                output.writeBytes(1, this.key_);
            }

            if ((2 & this.bitField0_) != 0) {
                output.writeBytes(2, this.iv_);
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Presence mask setter that Builder.buildPartial applies to the new message.
         */
        public static void assignBitField0(UserKeyOuter.AESKey aESKey, int n) {
            aESKey.bitField0_ = n;
        }

        /**
         * Stores the value as given; buildPartial passes the builder's value, which the builder's
         * constructors, clear methods, setters and parser keep non-null.
         */
        public static void assignIv(UserKeyOuter.AESKey aESKey, ByteString value) {
            aESKey.iv_ = value;
        }

        public static void assignKey(UserKeyOuter.AESKey aESKey, ByteString value) {
            aESKey.key_ = value;
        }

        /**
         * Mutable AESKey holding the two byte strings directly; unlike the builders of messages
         * with nested fields, it has no field builders.
         */
        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements UserKeyOuter.AESKeyOrBuilder {
            private int bitField0_;
            private ByteString iv_;
            private ByteString key_;

            /**
             * Starts with both values EMPTY and no bits set.
             */
            private Builder() {
                ByteString empty = ByteString.EMPTY;
                this.key_ = empty;
                this.iv_ = empty;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);

                ByteString empty = ByteString.EMPTY;
                this.key_ = empty;
                this.iv_ = empty;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return UserKeyOuter.getAESKeyDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.addRepeatedField(field, object);
            }

            /**
             * Throws UninitializedMessageException unless both key and iv are present.
             */
            public UserKeyOuter.AESKey build() {
                UserKeyOuter.AESKey aESKey = this.buildPartial();
                if (!aESKey.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(aESKey);
                }

                return aESKey;
            }

            /**
             * Copies both values whether set or not and rebuilds the mask from the set bits; unset
             * values are EMPTY, so the copy reads the same as absent. ByteString is immutable, so
             * message and builder can share the same value objects. With only setKey called,
             * bitField0_ is 1 and n becomes 1.
             */
            public UserKeyOuter.AESKey buildPartial() {
                int n = 0;
                UserKeyOuter.AESKey aESKey = new UserKeyOuter.AESKey(this);
                int n2 = this.bitField0_;

                if ((n2 & 1) != 0) {
                    n = 1;
                }

                UserKeyOuter.AESKey.assignKey(aESKey, this.key_);

                if ((n2 & 2) != 0) {
                    n |= 2;
                }

                UserKeyOuter.AESKey.assignIv(aESKey, this.iv_);
                UserKeyOuter.AESKey.assignBitField0(aESKey, n);
                this.onBuilt();
                return aESKey;
            }

            /**
             * -4 is the complement of 3, clearing bits 1 and 2 at once: 3 & -4 = 0.
             */
            @Override
            public Builder clear() {
                super.clear();
                ByteString empty = ByteString.EMPTY;
                this.key_ = empty;
                this.iv_ = empty;
                this.bitField0_ = -4 & this.bitField0_;
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            /**
             * Clears bit 2 with mask -3 and restores the default instance's iv, an empty byte
             * string.
             */
            public Builder clearIv() {
                this.bitField0_ = -3 & this.bitField0_;
                this.iv_ = UserKeyOuter.AESKey.getDefaultInstance().getIv();
                this.onChanged();
                return this;
            }

            /**
             * Clears bit 1 with mask -2 and restores the default instance's empty key.
             */
            public Builder clearKey() {

                this.bitField0_ = -2 & this.bitField0_;
                this.key_ = UserKeyOuter.AESKey.getDefaultInstance().getKey();
                this.onChanged();

                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UserKeyOuter.getAESKeyDescriptor();
            }

            public UserKeyOuter.AESKey getDefaultInstanceForType() {
                return UserKeyOuter.AESKey.getDefaultInstance();
            }

            public ByteString getIv() {
                return this.iv_;
            }

            public ByteString getKey() {
                return this.key_;
            }

            public boolean hasIv() {
                return (2 & this.bitField0_) != 0;
            }

            public boolean hasKey() {
                return (1 & this.bitField0_) != 0;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserKeyOuter.getAESKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                        (Class<? extends GeneratedMessageV3>) UserKeyOuter.AESKey.class,
                        UserKeyOuter.AESKey.Builder.class);
            }

            /**
             * Uncached form of the message's check: true only when both the key and iv bits are
             * set.
             */
            public final boolean isInitialized() {
                if (this.hasKey() && this.hasIv()) {
                    return true;
                }

                return false;
            }

            /**
             * Copies the argument's present fields through the setters, so each replaces the
             * current value and bytes are not concatenated. For example, merging an AESKey with
             * only iv into a builder holding key and iv keeps the key and takes the new iv.
             */
            public Builder mergeFrom(UserKeyOuter.AESKey aESKey) {
                if (aESKey == UserKeyOuter.AESKey.getDefaultInstance()) {
                    return this;
                }

                if (aESKey.hasKey()) {
                    this.setKey(aESKey.getKey());
                }

                if (aESKey.hasIv()) {
                    this.setIv(aESKey.getIv());
                }

                this.mergeUnknownFields(aESKey.getUnknownFields());
                this.onChanged();
                return this;
            }

            public Builder mergeFrom(Message other) {

                if (other instanceof UserKeyOuter.AESKey) {
                    return this.mergeFrom((UserKeyOuter.AESKey) other);
                }

                super.mergeFrom(other);
                return this;
            }

            /**
             * Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type. If a field
             * repeats in the input, the later value overwrites the earlier one, unlike
             * nested-message fields, which merge.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {

                // A null registry fails here before any input is read.
                extensionRegistry.getClass();
                boolean done = false;

                while (!done) {

                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {

                                if (tag == 10) {
                                    this.key_ = input.readBytes();
                                    this.bitField0_ = 1 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 18) {
                                    this.iv_ = input.readBytes();
                                    this.bitField0_ = 2 | this.bitField0_;
                                    continue;
                                }

                                // Unrecognised fields are kept and written back by writeTo; false
                                // means an end-group tag.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the stream's original IOException when the parse error was
                            // only wrapping one.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {

                        // Reports the partial change before rethrowing, so a parent builder sees
                        // fields already read.
                        this.onChanged();
                        throw t;
                    }
                }

                this.onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.setField(field, object);
            }

            /**
             * getClass rejects null before the bit is set, so a failed call leaves the builder as
             * it was.
             */
            public Builder setIv(ByteString value) {
                value.getClass();
                this.bitField0_ = 2 | this.bitField0_;
                this.iv_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Same order as setIv: null check, then bit 1, value and change notice.
             */
            public Builder setKey(ByteString value) {

                value.getClass();
                this.bitField0_ = 1 | this.bitField0_;
                this.key_ = value;
                this.onChanged();

                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int n, Object object) {
                return (Builder) super.setRepeatedField(field, n, object);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read view shared by AESKey and its Builder.
     */
    public interface AESKeyOrBuilder
            extends MessageOrBuilder {
        ByteString getIv();

        ByteString getKey();

        boolean hasIv();

        boolean hasKey();
    }

    /**
     * Message with eight byte-string fields numbered 1 to 8 in the order modulus, d, e, dp, dq,
     * inverseQ, p, q, tracked by bits 1, 2, 4, 8, 16, 32, 64 and 128. isInitialized requires all
     * eight; the values are opaque bytes and no relation between them is checked.
     */
    public static final class RSAKey
            extends GeneratedMessageV3
            implements UserKeyOuter.RSAKeyOrBuilder {
        /**
         * The constants are sorted by name, but the wire order follows their values, starting with
         * modulus at 1.
         */
        public static final int DP_FIELD_NUMBER = 4;
        public static final int DQ_FIELD_NUMBER = 5;
        public static final int D_FIELD_NUMBER = 2;
        public static final int E_FIELD_NUMBER = 3;
        public static final int INVERSEQ_FIELD_NUMBER = 6;
        public static final int MODULUS_FIELD_NUMBER = 1;
        public static final int P_FIELD_NUMBER = 7;
        public static final int Q_FIELD_NUMBER = 8;
        private static final long serialVersionUID = 0L;
        @Deprecated
        public static final Parser<UserKeyOuter.RSAKey> PARSER;
        private static final UserKeyOuter.RSAKey DEFAULT_INSTANCE;
        /**
         * The bit for field k is 2 to the power k-1: modulus 1, d 2, e 4, dp 8, dq 16, inverseQ
         * 32, p 64, q 128.
         */
        private int bitField0_;
        /**
         * EMPTY in the instance made by the no-argument constructor; built messages receive all
         * eight values from buildPartial.
         */
        private ByteString d_;
        private ByteString dp_;
        private ByteString dq_;
        private ByteString e_;
        private ByteString inverseQ_;
        private ByteString modulus_;
        private ByteString p_;
        private ByteString q_;
        /**
         * -1 until isInitialized first runs, then a cached 0 or 1.
         */
        private byte memoizedIsInitialized = (byte) -1;

        static {
            // Same parse-and-wrap pattern as the other parsers; a failure carries whatever fields
            // were read.
            PARSER = new com.google.protobuf.AbstractParser<UserKeyOuter.RSAKey>() {

                public UserKeyOuter.RSAKey parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

                    UserKeyOuter.RSAKey.Builder builder =
                            UserKeyOuter.RSAKey.newBuilder();

                    try {

                        builder.mergeFrom(input, extensionRegistry);

                    } catch (InvalidProtocolBufferException e) {

                        throw e.setUnfinishedMessage(builder.buildPartial());

                    } catch (UninitializedMessageException e) {

                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());

                    } catch (IOException e) {

                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                        throw exception.setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };

            // Shared empty RSAKey, returned by UserKey's getters when its rsa key field is absent.
            UserKeyOuter.RSAKey rSAKey = new UserKeyOuter.RSAKey();
            DEFAULT_INSTANCE = rSAKey;
        }

        /**
         * The eight values stay null here and are assigned by buildPartial immediately afterwards.
         */
        private RSAKey(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets all eight values to EMPTY so the default instance returns empty strings, not null.
         */
        private RSAKey() {

            ByteString empty = ByteString.EMPTY;
            this.modulus_ = empty;
            this.d_ = empty;
            this.e_ = empty;
            this.dp_ = empty;
            this.dq_ = empty;
            this.inverseQ_ = empty;
            this.p_ = empty;
            this.q_ = empty;
        }

        public static UserKeyOuter.RSAKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return UserKeyOuter.getRSAKeyDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserKeyOuter.RSAKey rSAKey) {
            // Copies every present field of the argument into a fresh builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(rSAKey);
        }

        /**
         * Returns null at end of stream, otherwise reads a length prefix and one RSAKey.
         */
        public static UserKeyOuter.RSAKey parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserKeyOuter.RSAKey parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Fails for malformed input and for a result lacking any of the eight fields.
         */
        public static UserKeyOuter.RSAKey parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static UserKeyOuter.RSAKey parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, extensionRegistry);
        }

        public static UserKeyOuter.RSAKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.RSAKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserKeyOuter.RSAKey parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.RSAKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.RSAKey parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.RSAKey parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.RSAKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.RSAKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<UserKeyOuter.RSAKey> parser() {
            return PARSER;
        }

        /**
         * Walks the eight fields in field-number order, comparing presence and then bytes, and
         * stops at the first difference; unknown fields are compared last.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof UserKeyOuter.RSAKey)) {
                return super.equals(object);
            }
            UserKeyOuter.RSAKey rSAKey = (UserKeyOuter.RSAKey) object;
            if (this.hasModulus() != rSAKey.hasModulus()) {
                return false;
            }
            if (this.hasModulus() && !this.getModulus().equals((Object) rSAKey.getModulus())) {
                return false;
            }
            if (this.hasD() != rSAKey.hasD()) {
                return false;
            }
            if (this.hasD() && !this.getD().equals((Object) rSAKey.getD())) {
                return false;
            }
            if (this.hasE() != rSAKey.hasE()) {
                return false;
            }
            if (this.hasE() && !this.getE().equals((Object) rSAKey.getE())) {
                return false;
            }
            if (this.hasDp() != rSAKey.hasDp()) {
                return false;
            }
            if (this.hasDp() && !this.getDp().equals((Object) rSAKey.getDp())) {
                return false;
            }
            if (this.hasDq() != rSAKey.hasDq()) {
                return false;
            }
            if (this.hasDq() && !this.getDq().equals((Object) rSAKey.getDq())) {
                return false;
            }
            if (this.hasInverseQ() != rSAKey.hasInverseQ()) {
                return false;
            }
            if (this.hasInverseQ() &&
                    !this.getInverseQ().equals((Object) rSAKey.getInverseQ())) {
                return false;
            }
            if (this.hasP() != rSAKey.hasP()) {
                return false;
            }
            if (this.hasP() && !this.getP().equals((Object) rSAKey.getP())) {
                return false;
            }
            if (this.hasQ() != rSAKey.hasQ()) {
                return false;
            }
            if (this.hasQ() && !this.getQ().equals((Object) rSAKey.getQ())) {
                return false;
            }
            return this.getUnknownFields().equals((Object) rSAKey.getUnknownFields());
        }

        @Override
        public UserKeyOuter.RSAKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the stored bytes, or EMPTY when d was never set; hasD distinguishes an absent
         * field from an explicitly empty one, and the other seven getters behave the same way.
         */
        @Override
        public ByteString getD() {
            return this.d_;
        }

        @Override
        public ByteString getDp() {
            return this.dp_;
        }

        @Override
        public ByteString getDq() {
            return this.dq_;
        }

        @Override
        public ByteString getE() {
            return this.e_;
        }

        @Override
        public ByteString getInverseQ() {
            return this.inverseQ_;
        }

        @Override
        public ByteString getModulus() {
            return this.modulus_;
        }

        @Override
        public ByteString getP() {
            return this.p_;
        }

        @Override
        public Parser<UserKeyOuter.RSAKey> getParserForType() {
            return PARSER;
        }

        @Override
        public ByteString getQ() {
            return this.q_;
        }

        /**
         * Adds the encoded length of each present field to the unknown fields' size and caches it
         * (-1 means not computed). Each field costs a tag byte, a varint length and its bytes, so
         * a 256-byte modulus takes 1 + 2 + 256 = 259, because 256 needs two varint bytes.
         */
        @Override
        public int getSerializedSize() {
            int n = this.memoizedSize;
            int computed_Size;
            computed_Size = 0;

            if (n != -1) {
                return n;
            }
            // Bits are tested in the same order writeTo writes, keeping size and output in step.
            if ((1 & this.bitField0_) != 0) {
                computed_Size = 0 + CodedOutputStream.computeBytesSize(1, this.modulus_);
            }
            if ((2 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(2, this.d_);
            }
            if ((4 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(3, this.e_);
            }
            if ((8 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(4, this.dp_);
            }
            if ((16 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(5, this.dq_);
            }
            if ((32 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(6, this.inverseQ_);
            }
            if ((64 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(7, this.p_);
            }
            if ((128 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(8, this.q_);
            }

            this.memoizedSize = computed_Size = computed_Size + this.getUnknownFields().getSerializedSize();
            return computed_Size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Bit 2 marks field 2, d.
         */
        @Override
        public boolean hasD() {
            return (2 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasDp() {
            return (8 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasDq() {
            return (16 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasE() {
            return (4 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasInverseQ() {
            return (32 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasModulus() {
            return (1 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasP() {
            return (64 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasQ() {
            return (128 & this.bitField0_) != 0;
        }

        /**
         * Same mixing as the other messages over up to eight fields; each present field
         * contributes its number (1 to 8) before its bytes' hash, so moving the same bytes to
         * another field changes the mix.
         */
        public int hashCode() {
            int n = this.memoizedHashCode;

            if (n != 0) {
                return n;
            }

            int n2 = 779 + getDescriptor().hashCode();

            if (this.hasModulus()) {

                n2 = (37 * n2 + 1) * 53;
                n2 += this.getModulus().hashCode();
            }

            if (this.hasD()) {

                n2 = (37 * n2 + 2) * 53;
                n2 += this.getD().hashCode();
            }

            if (this.hasE()) {

                n2 = (37 * n2 + 3) * 53;
                n2 += this.getE().hashCode();
            }

            if (this.hasDp()) {

                n2 = (37 * n2 + 4) * 53;
                n2 += this.getDp().hashCode();
            }

            if (this.hasDq()) {

                n2 = (37 * n2 + 5) * 53;
                n2 += this.getDq().hashCode();
            }

            if (this.hasInverseQ()) {

                n2 = (37 * n2 + 6) * 53;
                n2 += this.getInverseQ().hashCode();
            }

            if (this.hasP()) {

                n2 = (37 * n2 + 7) * 53;
                n2 += this.getP().hashCode();
            }

            if (this.hasQ()) {

                n2 = (37 * n2 + 8) * 53;
                n2 += this.getQ().hashCode();
            }

            this.memoizedHashCode = n = 29 * n2 + this.getUnknownFields().hashCode();
            return n;
        }

        /**
         * Binds RSAKey's accessor table to this class and its Builder on first use.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {

            return UserKeyOuter.getRSAKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                    UserKeyOuter.RSAKey.class, Builder.class);
        }

        /**
         * Checks presence of the eight fields in field-number order and caches the first outcome;
         * for example a key with everything but q fails at the last check and caches 0.
         */
        @Override
        public final boolean isInitialized() {

            byte by = this.memoizedIsInitialized;
            if (by == 1) {
                return true;
            }

            if (by == 0) {
                return false;
            }

            if (!this.hasModulus()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasD()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasE()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasDp()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasDq()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasInverseQ()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasP()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasQ()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return UserKeyOuter.RSAKey.newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserKeyOuter.RSAKey();
        }

        /**
         * The default instance gets a plain new Builder; others are copied in through mergeFrom.
         */
        @Override
        public Builder toBuilder() {
            Builder builder;
            UserKeyOuter.RSAKey rSAKey = DEFAULT_INSTANCE;

            if (this == rSAKey) builder = new Builder();
            else builder = new Builder().mergeFrom(this);

            return builder;
        }

        /**
         * Writes the present fields in field-number order as length-delimited bytes, then the
         * unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            if ((1 & this.bitField0_) != 0) {
                output.writeBytes(1, this.modulus_);
            }

            if ((2 & this.bitField0_) != 0) {
                output.writeBytes(2, this.d_);
            }

            if ((4 & this.bitField0_) != 0) {
                output.writeBytes(3, this.e_);
            }

            if ((8 & this.bitField0_) != 0) {
                output.writeBytes(4, this.dp_);
            }

            if ((16 & this.bitField0_) != 0) {
                output.writeBytes(5, this.dq_);
            }

            if ((32 & this.bitField0_) != 0) {
                output.writeBytes(6, this.inverseQ_);
            }

            if ((64 & this.bitField0_) != 0) {
                output.writeBytes(7, this.p_);
            }

            if ((128 & this.bitField0_) != 0) {
                output.writeBytes(8, this.q_);
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Presence mask setter that buildPartial applies to the new message; the eight value
         * setters below are used the same way.
         */
        public static void assignBitField0(UserKeyOuter.RSAKey rSAKey, int n) {
            rSAKey.bitField0_ = n;
        }

        public static void assignD(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.d_ = value;
        }

        public static void assignDp(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.dp_ = value;
        }

        public static void assignDq(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.dq_ = value;
        }

        public static void assignE(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.e_ = value;
        }

        public static void assignInverseQ(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.inverseQ_ = value;
        }

        public static void assignModulus(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.modulus_ = value;
        }

        public static void assignP(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.p_ = value;
        }

        public static void assignQ(UserKeyOuter.RSAKey rSAKey, ByteString value) {
            rSAKey.q_ = value;
        }

        /**
         * Mutable RSAKey with the eight byte strings stored directly and the same bit layout as
         * the message.
         */
        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements UserKeyOuter.RSAKeyOrBuilder {
            private int bitField0_;
            private ByteString d_;
            private ByteString dp_;
            private ByteString dq_;
            private ByteString e_;
            private ByteString inverseQ_;
            private ByteString modulus_;
            private ByteString p_;
            private ByteString q_;

            /**
             * All values start as EMPTY with no bits set.
             */
            private Builder() {
                ByteString empty = ByteString.EMPTY;
                this.modulus_ = empty;
                this.d_ = empty;
                this.e_ = empty;
                this.dp_ = empty;
                this.dq_ = empty;
                this.inverseQ_ = empty;
                this.p_ = empty;
                this.q_ = empty;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);

                ByteString empty = ByteString.EMPTY;
                this.modulus_ = empty;
                this.d_ = empty;
                this.e_ = empty;
                this.dp_ = empty;
                this.dq_ = empty;
                this.inverseQ_ = empty;
                this.p_ = empty;
                this.q_ = empty;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return UserKeyOuter.getRSAKeyDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.addRepeatedField(field, object);
            }

            /**
             * Throws UninitializedMessageException unless all eight fields are present.
             */
            public RSAKey build() {
                RSAKey rSAKey = this.buildPartial();
                if (!rSAKey.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(rSAKey);
                }

                return rSAKey;
            }

            /**
             * Copies all eight values unconditionally and carries over only the set bits, building
             * n one field at a time. With modulus and e set, bitField0_ is 1 | 4 = 5 and n ends as
             * 5, while the other six values are copied as EMPTY.
             */
            public RSAKey buildPartial() {
                int n = 0;
                RSAKey rSAKey = new RSAKey(this);
                int n2 = this.bitField0_;
                int n3 = n2 & 1;

                if (n3 != 0) {
                    n = 1;
                }

                RSAKey.assignModulus(rSAKey, this.modulus_);
                if ((2 & n2) != 0) n |= 2;
                RSAKey.assignD(rSAKey, this.d_);

                if ((4 & n2) != 0) n |= 4;
                RSAKey.assignE(rSAKey, this.e_);

                if ((8 & n2) != 0) {
                    n |= 8;
                }

                RSAKey.assignDp(rSAKey, this.dp_);

                if ((16 & n2) != 0) {
                    n |= 16;
                }

                RSAKey.assignDq(rSAKey, this.dq_);

                if ((32 & n2) != 0) {
                    n |= 32;
                }

                RSAKey.assignInverseQ(rSAKey, this.inverseQ_);

                if ((64 & n2) != 0) {
                    n |= 64;
                }

                RSAKey.assignP(rSAKey, this.p_);

                if ((n2 & 128) != 0) {
                    n |= 128;
                }
                RSAKey.assignQ(rSAKey, this.q_);

                RSAKey.assignBitField0(rSAKey, n);
                this.onBuilt();
                return rSAKey;
            }

            /**
             * Resets each value to EMPTY and clears its bit with the complementary mask (-2, -3,
             * -5, -9, -17, -33, -65, -129), so a full mask of 255 ends at 0.
             */
            @Override
            public Builder clear() {

                super.clear();
                ByteString empty = ByteString.EMPTY;

                this.modulus_ = empty;
                this.bitField0_ = -2 & this.bitField0_;
                this.d_ = empty;
                this.bitField0_ = -3 & this.bitField0_;
                this.e_ = empty;
                this.bitField0_ = -5 & this.bitField0_;
                this.dp_ = empty;
                this.bitField0_ = -9 & this.bitField0_;
                this.dq_ = empty;
                this.bitField0_ = -17 & this.bitField0_;
                this.inverseQ_ = empty;
                this.bitField0_ = -33 & this.bitField0_;

                this.p_ = empty;
                this.bitField0_ = -65 & this.bitField0_;
                this.q_ = empty;
                this.bitField0_ = -129 & this.bitField0_;
                return this;
            }

            /**
             * Mask -3 clears bit 2; d returns to the default instance's empty bytes.
             */
            public Builder clearD() {
                this.bitField0_ = -3 & this.bitField0_;
                this.d_ = RSAKey.getDefaultInstance().getD();
                this.onChanged();
                return this;
            }

            /**
             * Mask -9 clears bit 8 for dp.
             */
            public Builder clearDp() {
                this.bitField0_ = -9 & this.bitField0_;
                this.dp_ = RSAKey.getDefaultInstance().getDp();
                this.onChanged();
                return this;
            }

            /**
             * Mask -17 clears bit 16 for dq.
             */
            public Builder clearDq() {
                this.bitField0_ = -17 & this.bitField0_;
                this.dq_ = RSAKey.getDefaultInstance().getDq();
                this.onChanged();
                return this;
            }

            /**
             * Mask -5 clears bit 4 for e.
             */
            public Builder clearE() {
                this.bitField0_ = -5 & this.bitField0_;
                this.e_ = RSAKey.getDefaultInstance().getE();
                this.onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            /**
             * Mask -33 clears bit 32 for inverseQ.
             */
            public Builder clearInverseQ() {
                this.bitField0_ = -33 & this.bitField0_;
                this.inverseQ_ = RSAKey.getDefaultInstance().getInverseQ();
                this.onChanged();
                return this;
            }

            /**
             * Mask -2 clears bit 1 for modulus.
             */
            public Builder clearModulus() {
                this.bitField0_ = -2 & this.bitField0_;
                this.modulus_ = RSAKey.getDefaultInstance().getModulus();
                this.onChanged();
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            /**
             * Mask -65 clears bit 64 for p.
             */
            public Builder clearP() {
                this.bitField0_ = -65 & this.bitField0_;
                this.p_ = RSAKey.getDefaultInstance().getP();
                this.onChanged();
                return this;
            }

            /**
             * Mask -129 clears bit 128 for q.
             */
            public Builder clearQ() {
                this.bitField0_ = -129 & this.bitField0_;
                this.q_ = RSAKey.getDefaultInstance().getQ();
                this.onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            public UserKeyOuter.RSAKey getDefaultInstanceForType() {
                return UserKeyOuter.RSAKey.getDefaultInstance();
            }

            public ByteString getD() {
                return this.d_;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UserKeyOuter.getRSAKeyDescriptor();
            }

            public ByteString getDp() {
                return this.dp_;
            }

            public ByteString getDq() {
                return this.dq_;
            }

            public ByteString getE() {
                return this.e_;
            }

            public ByteString getInverseQ() {
                return this.inverseQ_;
            }

            public ByteString getModulus() {
                return this.modulus_;
            }

            public ByteString getP() {
                return this.p_;
            }

            public ByteString getQ() {
                return this.q_;
            }

            public boolean hasD() {
                return (2 & this.bitField0_) != 0;
            }

            public boolean hasDp() {
                return (8 & this.bitField0_) != 0;
            }

            public boolean hasDq() {
                return (16 & this.bitField0_) != 0;
            }

            public boolean hasE() {
                return (4 & this.bitField0_) != 0;
            }

            public boolean hasInverseQ() {
                return (32 & this.bitField0_) != 0;
            }

            public boolean hasModulus() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasP() {
                return (64 & this.bitField0_) != 0;
            }

            public boolean hasQ() {
                return (128 & this.bitField0_) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserKeyOuter.getRSAKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                        RSAKey.class, Builder.class);
            }

            /**
             * Uncached check of the eight presence bits, in field-number order.
             */
            @Override
            public final boolean isInitialized() {

                if (!this.hasModulus()) {
                    return false;
                }
                if (!this.hasD()) {
                    return false;
                }
                if (!this.hasE()) {
                    return false;
                }
                if (!this.hasDp()) {
                    return false;
                }
                if (!this.hasDq()) {
                    return false;
                }
                if (!this.hasInverseQ()) {
                    return false;
                }
                if (!this.hasP()) {
                    return false;
                }
                if (!this.hasQ()) {
                    return false;
                }

                return true;
            }

            /**
             * Each present field of the argument replaces the builder's value through its setter;
             * absent ones keep the builder's current value. For example, a builder with all eight
             * fields merged with an RSAKey holding only e changes e alone.
             */
            public Builder mergeFrom(RSAKey rSAKey) {
                if (rSAKey == RSAKey.getDefaultInstance()) {
                    return this;
                }

                if (rSAKey.hasModulus()) {
                    this.setModulus(rSAKey.getModulus());
                }
                if (rSAKey.hasD()) {
                    this.setD(rSAKey.getD());
                }
                if (rSAKey.hasE()) {
                    this.setE(rSAKey.getE());
                }
                if (rSAKey.hasDp()) {
                    this.setDp(rSAKey.getDp());
                }
                if (rSAKey.hasDq()) {
                    this.setDq(rSAKey.getDq());
                }
                if (rSAKey.hasInverseQ()) {
                    this.setInverseQ(rSAKey.getInverseQ());
                }
                if (rSAKey.hasP()) {
                    this.setP(rSAKey.getP());
                }
                if (rSAKey.hasQ()) {
                    this.setQ(rSAKey.getQ());
                }

                this.mergeUnknownFields(rSAKey.getUnknownFields());
                this.onChanged();
                return this;
            }

            public Builder mergeFrom(Message object) {

                if (object instanceof RSAKey) {
                    return this.mergeFrom((RSAKey) object);
                }

                super.mergeFrom(object);

                return this;
            }

            /**
             * Tags 10 through 66 in steps of 8 are fields 1 to 8 with the length-delimited wire
             * type (field * 8 + 2). A field seen twice keeps the later bytes.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {

                // A null registry fails here before any input is read.
                extensionRegistry.getClass();
                boolean done = false;

                while (!done) {

                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {

                                if (tag == 10) {
                                    this.modulus_ = input.readBytes();
                                    this.bitField0_ = 1 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 18) {
                                    this.d_ = input.readBytes();
                                    this.bitField0_ = 2 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 26) {
                                    this.e_ = input.readBytes();
                                    this.bitField0_ = 4 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 34) {
                                    this.dp_ = input.readBytes();
                                    this.bitField0_ = 8 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 42) {
                                    this.dq_ = input.readBytes();
                                    this.bitField0_ = 16 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 50) {
                                    this.inverseQ_ = input.readBytes();
                                    this.bitField0_ = 32 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 58) {
                                    this.p_ = input.readBytes();
                                    this.bitField0_ = 64 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 66) {
                                    this.q_ = input.readBytes();
                                    this.bitField0_ = 128 | this.bitField0_;
                                    continue;
                                }

                                // Unknown fields are retained; false signals an end-group tag.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Passes through the stream's own IOException when one was wrapped.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {

                        // Reports the partial change so a parent builder sees fields read before
                        // the failure.
                        this.onChanged();
                        throw t;
                    }
                }

                this.onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Null is rejected by getClass before bit 2 is set, leaving the builder untouched on
             * failure.
             */
            public Builder setD(ByteString value) {
                value.getClass();
                this.bitField0_ = 2 | this.bitField0_;
                this.d_ = value;
                this.onChanged();
                return this;
            }

            /**
             * Same pattern for dp with bit 8; the setters that follow use bits 16, 4, 32, 1, 64
             * and 128.
             */
            public Builder setDp(ByteString value) {
                value.getClass();
                this.bitField0_ = 8 | this.bitField0_;
                this.dp_ = value;
                this.onChanged();
                return this;
            }

            public Builder setDq(ByteString value) {
                value.getClass();
                this.bitField0_ = 16 | this.bitField0_;
                this.dq_ = value;
                this.onChanged();
                return this;
            }

            public Builder setE(ByteString value) {
                value.getClass();
                this.bitField0_ = 4 | this.bitField0_;
                this.e_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.setField(field, object);
            }

            public Builder setInverseQ(ByteString value) {
                value.getClass();
                this.bitField0_ = 32 | this.bitField0_;
                this.inverseQ_ = value;
                this.onChanged();
                return this;
            }

            public Builder setModulus(ByteString value) {
                value.getClass();
                this.bitField0_ = 1 | this.bitField0_;
                this.modulus_ = value;
                this.onChanged();
                return this;
            }

            public Builder setP(ByteString value) {
                value.getClass();
                this.bitField0_ = 64 | this.bitField0_;
                this.p_ = value;
                this.onChanged();
                return this;
            }

            public Builder setQ(ByteString value) {
                value.getClass();
                this.bitField0_ = 128 | this.bitField0_;
                this.q_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int n, Object object) {
                return (Builder) super.setRepeatedField(field, n, object);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read view shared by RSAKey and its Builder.
     */
    public interface RSAKeyOrBuilder
            extends MessageOrBuilder {
        ByteString getD();

        ByteString getDp();

        ByteString getDq();

        ByteString getE();

        ByteString getInverseQ();

        ByteString getModulus();

        ByteString getP();

        ByteString getQ();

        boolean hasD();

        boolean hasDp();

        boolean hasDq();

        boolean hasE();

        boolean hasInverseQ();

        boolean hasModulus();

        boolean hasP();

        boolean hasQ();
    }

    /**
     * Message with five byte-string fields, part1 to part5, numbered 1 to 5 and tracked by bits 1,
     * 2, 4, 8 and 16. isInitialized requires all five; their contents and lengths are not checked.
     */
    public static final class FHEKey
            extends GeneratedMessageV3
            implements UserKeyOuter.FHEKeyOrBuilder {
        /**
         * Field numbers; part k is field k, read with tag k * 8 + 2.
         */
        public static final int PART1_FIELD_NUMBER = 1;
        public static final int PART2_FIELD_NUMBER = 2;
        public static final int PART3_FIELD_NUMBER = 3;
        public static final int PART4_FIELD_NUMBER = 4;
        public static final int PART5_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        @Deprecated
        public static final Parser<UserKeyOuter.FHEKey> PARSER;
        private static final UserKeyOuter.FHEKey DEFAULT_INSTANCE;
        /**
         * The bit for part k is 2 to the power k-1: 1, 2, 4, 8, 16.
         */
        private int bitField0_;
        /**
         * EMPTY in the instance made by the no-argument constructor; buildPartial fills all five
         * in built messages.
         */
        private ByteString part1_;
        private ByteString part2_;
        private ByteString part3_;
        private ByteString part4_;
        private ByteString part5_;
        /**
         * -1 until isInitialized runs, then a cached 0 or 1.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // Same parse-and-wrap pattern as the other parsers.
            PARSER = new com.google.protobuf.AbstractParser<UserKeyOuter.FHEKey>() {

                public UserKeyOuter.FHEKey parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

                    UserKeyOuter.FHEKey.Builder builder = UserKeyOuter.FHEKey.newBuilder();

                    try {

                        builder.mergeFrom(input, extensionRegistry);

                    } catch (InvalidProtocolBufferException e) {

                        throw e.setUnfinishedMessage(builder.buildPartial());

                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {

                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                        throw exception.setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };

            // Shared empty FHEKey returned by UserKey when its fhe key field is absent.
            UserKeyOuter.FHEKey fHEKey = new UserKeyOuter.FHEKey();
            DEFAULT_INSTANCE = fHEKey;
        }

        /**
         * The five parts stay null until buildPartial assigns them.
         */
        private FHEKey(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * All parts EMPTY, so the default instance's getters return empty strings rather than
         * null.
         */
        private FHEKey() {

            ByteString empty = ByteString.EMPTY;
            this.part1_ = empty;
            this.part2_ = empty;
            this.part3_ = empty;
            this.part4_ = empty;
            this.part5_ = empty;
        }

        public static UserKeyOuter.FHEKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return UserKeyOuter.getFHEKeyDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserKeyOuter.FHEKey fHEKey) {
            // Copies the present parts of the argument into a fresh builder.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(fHEKey);
        }

        /**
         * Null at end of stream; otherwise one length-prefixed FHEKey.
         */
        public static UserKeyOuter.FHEKey parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserKeyOuter.FHEKey parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws for malformed input or for a result missing any part.
         */
        public static UserKeyOuter.FHEKey parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static UserKeyOuter.FHEKey parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, extensionRegistry);
        }

        public static UserKeyOuter.FHEKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.FHEKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserKeyOuter.FHEKey parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.FHEKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.FHEKey parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.FHEKey parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.FHEKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.FHEKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<UserKeyOuter.FHEKey> parser() {
            return PARSER;
        }

        /**
         * Compares presence and bytes of part1 to part5 in order, then the unknown fields.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof UserKeyOuter.FHEKey)) {
                return super.equals(object);
            }
            UserKeyOuter.FHEKey fHEKey = (UserKeyOuter.FHEKey) object;
            if (this.hasPart1() != fHEKey.hasPart1()) {
                return false;
            }
            if (this.hasPart1() && !this.getPart1().equals((Object) fHEKey.getPart1())) {
                return false;
            }
            if (this.hasPart2() != fHEKey.hasPart2()) {
                return false;
            }
            if (this.hasPart2() && !this.getPart2().equals((Object) fHEKey.getPart2())) {
                return false;
            }
            if (this.hasPart3() != fHEKey.hasPart3()) {
                return false;
            }
            if (this.hasPart3() && !this.getPart3().equals((Object) fHEKey.getPart3())) {
                return false;
            }
            if (this.hasPart4() != fHEKey.hasPart4()) {
                return false;
            }
            if (this.hasPart4() && !this.getPart4().equals((Object) fHEKey.getPart4())) {
                return false;
            }
            if (this.hasPart5() != fHEKey.hasPart5()) {
                return false;
            }
            if (this.hasPart5() && !this.getPart5().equals((Object) fHEKey.getPart5())) {
                return false;
            }
            return this.getUnknownFields().equals((Object) fHEKey.getUnknownFields());
        }

        @Override
        public UserKeyOuter.FHEKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<UserKeyOuter.FHEKey> getParserForType() {
            return PARSER;
        }

        /**
         * EMPTY when part1 was never set; hasPart1 tells that apart from an explicitly empty part,
         * and the other part getters behave the same way.
         */
        @Override
        public ByteString getPart1() {
            return this.part1_;
        }

        @Override
        public ByteString getPart2() {
            return this.part2_;
        }

        @Override
        public ByteString getPart3() {
            return this.part3_;
        }

        @Override
        public ByteString getPart4() {
            return this.part4_;
        }

        @Override
        public ByteString getPart5() {
            return this.part5_;
        }

        /**
         * Size of the present parts plus the unknown fields, cached in memoizedSize with -1 for
         * not computed. Five 100-byte parts cost 1 + 1 + 100 = 102 each, 510 in total.
         */
        @Override
        public int getSerializedSize() {
            int n = this.memoizedSize;
            int computed_Size;
            computed_Size = 0;

            if (n != -1) {
                return n;
            }
            if ((1 & this.bitField0_) != 0) {
                computed_Size = 0 + CodedOutputStream.computeBytesSize(1, this.part1_);
            }
            if ((2 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(2, this.part2_);
            }
            if ((4 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(3, this.part3_);
            }
            if ((8 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(4, this.part4_);
            }
            if ((16 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeBytesSize(5, this.part5_);
            }
            this.memoizedSize = computed_Size = computed_Size + this.getUnknownFields().getSerializedSize();
            return computed_Size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasPart1() {
            return (1 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasPart2() {
            return (2 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasPart3() {
            return (4 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasPart4() {
            return (8 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasPart5() {
            return (16 & this.bitField0_) != 0;
        }

        /**
         * Same mixing scheme as the other messages, with part numbers 1 to 5 mixed in ahead of
         * each present part's hash.
         */
        public int hashCode() {

            int n = this.memoizedHashCode;

            if (n != 0) {
                return n;
            }

            int n2 = 779 + getDescriptor().hashCode();

            if (this.hasPart1()) {
                n2 = (37 * n2 + 1) * 53;
                n2 += this.getPart1().hashCode();
            }
            if (this.hasPart2()) {
                n2 = (37 * n2 + 2) * 53;
                n2 += this.getPart2().hashCode();
            }
            if (this.hasPart3()) {
                n2 = (37 * n2 + 3) * 53;
                n2 += this.getPart3().hashCode();
            }
            if (this.hasPart4()) {
                n2 = (37 * n2 + 4) * 53;
                n2 += this.getPart4().hashCode();
            }
            if (this.hasPart5()) {
                n2 = (37 * n2 + 5) * 53;
                n2 += this.getPart5().hashCode();
            }

            this.memoizedHashCode = n = 29 * n2 + this.getUnknownFields().hashCode();
            return n;
        }

        /**
         * Binds FHEKey's accessor table to this class and its Builder on first use.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {

            return UserKeyOuter.getFHEKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                    UserKeyOuter.FHEKey.class, Builder.class);
        }

        /**
         * Checks parts 1 to 5 in order and caches the outcome; a key missing only part3 fails at
         * the third check and caches 0.
         */
        @Override
        public final boolean isInitialized() {

            byte by = this.memoizedIsInitialized;

            if (by == 1) {
                return true;
            }

            if (by == 0) {
                return false;
            }

            if (!this.hasPart1()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasPart2()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasPart3()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasPart4()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasPart5()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return UserKeyOuter.FHEKey.newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserKeyOuter.FHEKey();
        }

        /**
         * The default instance gets a plain new Builder; others are copied in through mergeFrom.
         */
        @Override
        public Builder toBuilder() {

            Builder builder;
            UserKeyOuter.FHEKey fHEKey = DEFAULT_INSTANCE;

            if (this == fHEKey) builder = new Builder();
            else builder = new Builder().mergeFrom(this);

            return builder;
        }

        /**
         * Writes the present parts in number order, then the unknown fields, matching
         * getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            if ((1 & this.bitField0_) != 0) {
                output.writeBytes(1, this.part1_);
            }

            if ((2 & this.bitField0_) != 0) {
                output.writeBytes(2, this.part2_);
            }

            if ((4 & this.bitField0_) != 0) {
                output.writeBytes(3, this.part3_);
            }

            if ((8 & this.bitField0_) != 0) {
                output.writeBytes(4, this.part4_);
            }

            if ((16 & this.bitField0_) != 0) {
                output.writeBytes(5, this.part5_);
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Presence mask setter that buildPartial applies to the new message.
         */
        public static void assignBitField0(UserKeyOuter.FHEKey fHEKey, int n) {
            fHEKey.bitField0_ = n;
        }

        public static void assignPart1(UserKeyOuter.FHEKey fHEKey, ByteString value) {
            fHEKey.part1_ = value;
        }

        public static void assignPart2(UserKeyOuter.FHEKey fHEKey, ByteString value) {
            fHEKey.part2_ = value;
        }

        public static void assignPart3(UserKeyOuter.FHEKey fHEKey, ByteString value) {
            fHEKey.part3_ = value;
        }

        public static void assignPart4(UserKeyOuter.FHEKey fHEKey, ByteString value) {
            fHEKey.part4_ = value;
        }

        public static void assignPart5(UserKeyOuter.FHEKey fHEKey, ByteString value) {
            fHEKey.part5_ = value;
        }

        /**
         * Mutable FHEKey with the five parts stored directly and the same bit layout as the
         * message.
         */
        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements UserKeyOuter.FHEKeyOrBuilder {
            private int bitField0_;
            private ByteString part1_;
            private ByteString part2_;
            private ByteString part3_;
            private ByteString part4_;
            private ByteString part5_;

            /**
             * Parts start EMPTY with no bits set.
             */
            private Builder() {
                ByteString empty = ByteString.EMPTY;
                this.part1_ = empty;
                this.part2_ = empty;
                this.part3_ = empty;
                this.part4_ = empty;
                this.part5_ = empty;
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                ByteString empty = ByteString.EMPTY;
                this.part1_ = empty;
                this.part2_ = empty;
                this.part3_ = empty;
                this.part4_ = empty;
                this.part5_ = empty;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return UserKeyOuter.getFHEKeyDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.addRepeatedField(field, object);
            }

            /**
             * Throws UninitializedMessageException unless all five parts are present.
             */
            public FHEKey build() {
                FHEKey fHEKey = this.buildPartial();
                if (!fHEKey.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(fHEKey);
                }

                return fHEKey;
            }

            /**
             * Copies all five parts regardless of bits and rebuilds the mask from the set ones.
             * With part1 and part5 set, bitField0_ is 1 | 16 = 17 and n ends as 17.
             */
            public UserKeyOuter.FHEKey buildPartial() {

                int n = 0;
                UserKeyOuter.FHEKey fHEKey = new UserKeyOuter.FHEKey(this);
                int n2 = this.bitField0_;
                int n3 = n2 & 1;

                if (n3 != 0) {
                    n = 1;
                } else {
                    n = 0;
                }

                UserKeyOuter.FHEKey.assignPart1(fHEKey, this.part1_);
                if ((2 & n2) != 0) {
                    n |= 2;
                }

                UserKeyOuter.FHEKey.assignPart2(fHEKey, this.part2_);

                if ((4 & n2) != 0) {
                    n |= 4;
                }

                UserKeyOuter.FHEKey.assignPart3(fHEKey, this.part3_);

                if ((8 & n2) != 0) {
                    n |= 8;
                }

                UserKeyOuter.FHEKey.assignPart4(fHEKey, this.part4_);

                if ((n2 & 16) != 0) {
                    n |= 16;
                }

                UserKeyOuter.FHEKey.assignPart5(fHEKey, this.part5_);

                UserKeyOuter.FHEKey.assignBitField0(fHEKey, n);
                this.onBuilt();
                return fHEKey;
            }

            /**
             * Resets each part to EMPTY and clears its bit with masks -2, -3, -5, -9 and -17, so a
             * full mask of 31 ends at 0.
             */
            @Override
            public Builder clear() {

                super.clear();

                ByteString empty = ByteString.EMPTY;
                this.part1_ = empty;
                this.bitField0_ = -2 & this.bitField0_;
                this.part2_ = empty;
                this.bitField0_ = -3 & this.bitField0_;
                this.part3_ = empty;
                this.bitField0_ = -5 & this.bitField0_;
                this.part4_ = empty;
                this.bitField0_ = -9 & this.bitField0_;
                this.part5_ = empty;
                this.bitField0_ = -17 & this.bitField0_;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            /**
             * Mask -2 clears bit 1; part1 goes back to the default instance's empty bytes.
             */
            public Builder clearPart1() {
                this.bitField0_ = -2 & this.bitField0_;
                this.part1_ = UserKeyOuter.FHEKey.getDefaultInstance().getPart1();
                this.onChanged();
                return this;
            }

            /**
             * Mask -3 clears bit 2 for part2.
             */
            public Builder clearPart2() {
                this.bitField0_ = -3 & this.bitField0_;
                this.part2_ = UserKeyOuter.FHEKey.getDefaultInstance().getPart2();
                this.onChanged();
                return this;
            }

            /**
             * Mask -5 clears bit 4 for part3.
             */
            public Builder clearPart3() {
                this.bitField0_ = -5 & this.bitField0_;
                this.part3_ = UserKeyOuter.FHEKey.getDefaultInstance().getPart3();
                this.onChanged();
                return this;
            }

            /**
             * Mask -9 clears bit 8 for part4.
             */
            public Builder clearPart4() {
                this.bitField0_ = -9 & this.bitField0_;
                this.part4_ = UserKeyOuter.FHEKey.getDefaultInstance().getPart4();
                this.onChanged();
                return this;
            }

            /**
             * Mask -17 clears bit 16 for part5.
             */
            public Builder clearPart5() {
                this.bitField0_ = -17 & this.bitField0_;
                this.part5_ = UserKeyOuter.FHEKey.getDefaultInstance().getPart5();
                this.onChanged();
                return this;
            }

            @Override
            public Builder clone() {

                return super.clone();
            }

            public UserKeyOuter.FHEKey getDefaultInstanceForType() {
                return UserKeyOuter.FHEKey.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {

                return UserKeyOuter.getFHEKeyDescriptor();
            }

            public ByteString getPart1() {
                return this.part1_;
            }

            public ByteString getPart2() {
                return this.part2_;
            }

            public ByteString getPart3() {
                return this.part3_;
            }

            public ByteString getPart4() {
                return this.part4_;
            }

            public ByteString getPart5() {
                return this.part5_;
            }

            public boolean hasPart1() {

                return (1 & this.bitField0_) != 0;
            }

            public boolean hasPart2() {
                return (2 & this.bitField0_) != 0;
            }

            public boolean hasPart3() {

                return (4 & this.bitField0_) != 0;
            }

            public boolean hasPart4() {

                return (8 & this.bitField0_) != 0;
            }

            public boolean hasPart5() {
                return (16 & this.bitField0_) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {

                return UserKeyOuter.getFHEKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                        FHEKey.class, Builder.class);
            }

            /**
             * Uncached check that all five part bits are set.
             */
            public final boolean isInitialized() {

                if (!this.hasPart1()) {
                    return false;
                }
                if (!this.hasPart2()) {
                    return false;
                }
                if (!this.hasPart3()) {
                    return false;
                }
                if (!this.hasPart4()) {
                    return false;
                }
                if (!this.hasPart5()) {
                    return false;
                }
                return true;
            }

            /**
             * Each present part of the argument replaces the builder's part through its setter;
             * absent parts stay as they were.
             */
            public Builder mergeFrom(UserKeyOuter.FHEKey fHEKey) {

                if (fHEKey == UserKeyOuter.FHEKey.getDefaultInstance()) {
                    return this;
                }

                if (fHEKey.hasPart1()) {
                    this.setPart1(fHEKey.getPart1());
                }

                if (fHEKey.hasPart2()) {
                    this.setPart2(fHEKey.getPart2());
                }

                if (fHEKey.hasPart3()) {
                    this.setPart3(fHEKey.getPart3());
                }

                if (fHEKey.hasPart4()) {
                    this.setPart4(fHEKey.getPart4());
                }

                if (fHEKey.hasPart5()) {
                    this.setPart5(fHEKey.getPart5());
                }

                this.mergeUnknownFields(fHEKey.getUnknownFields());
                this.onChanged();
                return this;
            }

            public Builder mergeFrom(Message object) {

                if (object instanceof UserKeyOuter.FHEKey) {
                    return this.mergeFrom((UserKeyOuter.FHEKey) object);
                }

                super.mergeFrom(object);

                return this;
            }

            /**
             * Tags 10, 18, 26, 34 and 42 are parts 1 to 5 as length-delimited fields; a repeated
             * part keeps the later bytes.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {

                // A null registry fails before any input is read.
                extensionRegistry.getClass();
                boolean done = false;

                while (!done) {

                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {

                                if (tag == 10) {
                                    this.part1_ = input.readBytes();
                                    this.bitField0_ = 1 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 18) {
                                    this.part2_ = input.readBytes();
                                    this.bitField0_ = 2 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 26) {
                                    this.part3_ = input.readBytes();
                                    this.bitField0_ = 4 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 34) {
                                    this.part4_ = input.readBytes();
                                    this.bitField0_ = 8 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 42) {
                                    this.part5_ = input.readBytes();
                                    this.bitField0_ = 16 | this.bitField0_;
                                    continue;
                                }

                                // Unknown fields are kept; false means an end-group tag.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the wrapped stream IOException if there is one.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {

                        // Reports the partial change before rethrowing.
                        this.onChanged();
                        throw t;
                    }
                }

                this.onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.setField(field, object);
            }

            /**
             * getClass rejects null before bit 1 changes, so a failed call leaves the builder
             * intact; setPart2 to setPart5 follow the same order with bits 2, 4, 8 and 16.
             */
            public Builder setPart1(ByteString value) {
                value.getClass();
                this.bitField0_ = 1 | this.bitField0_;
                this.part1_ = value;
                this.onChanged();
                return this;
            }

            public Builder setPart2(ByteString value) {

                value.getClass();
                this.bitField0_ = 2 | this.bitField0_;
                this.part2_ = value;
                this.onChanged();

                return this;
            }

            public Builder setPart3(ByteString value) {

                value.getClass();
                this.bitField0_ = 4 | this.bitField0_;
                this.part3_ = value;
                this.onChanged();

                return this;
            }

            public Builder setPart4(ByteString value) {

                value.getClass();
                this.bitField0_ = 8 | this.bitField0_;
                this.part4_ = value;
                this.onChanged();
                return this;
            }

            public Builder setPart5(ByteString value) {
                value.getClass();
                this.bitField0_ = 16 | this.bitField0_;
                this.part5_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int n, Object object) {
                return (Builder) super.setRepeatedField(field, n, object);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {

                return (Builder) super.setUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read view shared by FHEKey and its Builder.
     */
    public interface FHEKeyOrBuilder
            extends MessageOrBuilder {
        ByteString getPart1();

        ByteString getPart2();

        ByteString getPart3();

        ByteString getPart4();

        ByteString getPart5();

        boolean hasPart1();

        boolean hasPart2();

        boolean hasPart3();

        boolean hasPart4();

        boolean hasPart5();
    }

    /**
     * Message with three nested fields: a credential key of type AESKey (field 1, bit 1), an fhe
     * key of type FHEKey (field 2, bit 2) and an rsa key of type RSAKey (field 3, bit 4). It is
     * complete only when all three are present and each passes its own check, which in total means
     * 2 + 5 + 8 = 15 byte fields set.
     */
    public static final class UserKey
            extends GeneratedMessageV3
            implements UserKeyOuter.UserKeyOrBuilder {
        /**
         * Field numbers, matching tags 10, 18 and 26 in the parser and the numbers used by
         * writeTo.
         */
        public static final int CREDENTIAL_KEY_FIELD_NUMBER = 1;
        public static final int FHE_KEY_FIELD_NUMBER = 2;
        public static final int RSA_KEY_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        @Deprecated
        public static final Parser<UserKeyOuter.UserKey> PARSER;
        private static final UserKeyOuter.UserKey DEFAULT_INSTANCE;
        /**
         * Bits 1, 2 and 4 for the credential, fhe and rsa keys.
         */
        private int bitField0_;
        /**
         * Null when never set; the getters substitute the nested type's default instance.
         */
        private UserKeyOuter.AESKey credentialKey_;
        private FHEKey fheKey_;
        private RSAKey rsaKey_;
        /**
         * Cached isInitialized: -1 unknown, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;

        static {
            // Same parse-and-wrap pattern as RecoveryData, with three nested builders filled
            // during the parse.
            PARSER = new com.google.protobuf.AbstractParser<UserKeyOuter.UserKey>() {

                public UserKeyOuter.UserKey parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

                    UserKeyOuter.UserKey.Builder builder = UserKeyOuter.UserKey.newBuilder();

                    try {

                        builder.mergeFrom(input, extensionRegistry);

                    } catch (InvalidProtocolBufferException e) {

                        throw e.setUnfinishedMessage(builder.buildPartial());

                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {

                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                        throw exception.setUnfinishedMessage(builder.buildPartial());
                    }

                    return builder.buildPartial();
                }
            };

            // Shared empty UserKey with null nested fields; RecoveryData returns it for an absent
            // user key.
            UserKeyOuter.UserKey userKey = new UserKeyOuter.UserKey();
            DEFAULT_INSTANCE = userKey;
        }

        /**
         * The nested fields are set by buildPartial after this constructor runs.
         */
        private UserKey(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;

        }

        /**
         * Leaves all three nested fields null, the state of the default instance.
         */
        private UserKey() {
            this.memoizedIsInitialized = (byte) -1;

        }

        public static UserKeyOuter.UserKey getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return UserKeyOuter.getUserKeyDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the argument into a fresh builder; nested keys are merged recursively.
         */
        public static Builder newBuilder(UserKeyOuter.UserKey userKey) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(userKey);
        }

        /**
         * Null at end of stream, otherwise one length-prefixed UserKey.
         */
        public static UserKeyOuter.UserKey parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static UserKeyOuter.UserKey parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Throws for malformed bytes or for a UserKey that fails isInitialized, including one with
         * an incomplete nested key.
         */
        public static UserKeyOuter.UserKey parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer);
        }

        public static UserKeyOuter.UserKey parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(buffer, extensionRegistry);
        }

        public static UserKeyOuter.UserKey parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.UserKey parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserKeyOuter.UserKey parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.UserKey parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.UserKey parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static UserKeyOuter.UserKey parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static UserKeyOuter.UserKey parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UserKeyOuter.UserKey parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<UserKeyOuter.UserKey> parser() {
            return PARSER;
        }

        /**
         * Compares presence and then value for the credential, fhe and rsa keys in that order,
         * recursing into each nested equals, and finally the unknown fields.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof UserKeyOuter.UserKey)) {
                return super.equals(object);
            }
            UserKeyOuter.UserKey userKey = (UserKeyOuter.UserKey) object;
            if (this.hasCredentialKey() != userKey.hasCredentialKey()) {
                return false;
            }
            if (this.hasCredentialKey() &&
                    !this.getCredentialKey().equals((Object) userKey.getCredentialKey())) {
                return false;
            }
            if (this.hasFheKey() != userKey.hasFheKey()) {
                return false;
            }
            if (this.hasFheKey() && !this.getFheKey().equals((Object) userKey.getFheKey())) {
                return false;
            }
            if (this.hasRsaKey() != userKey.hasRsaKey()) {
                return false;
            }
            if (this.hasRsaKey() && !this.getRsaKey().equals((Object) userKey.getRsaKey())) {
                return false;
            }
            return this.getUnknownFields().equals((Object) userKey.getUnknownFields());
        }

        @Override
        public UserKeyOuter.UserKey getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns AESKey's default instance when the credential key is absent.
         */
        @Override
        public UserKeyOuter.AESKey getCredentialKey() {
            UserKeyOuter.AESKey aESKey = this.credentialKey_;
            return aESKey == null ? UserKeyOuter.AESKey.getDefaultInstance() : aESKey;
        }

        @Override
        public UserKeyOuter.AESKeyOrBuilder getCredentialKeyOrBuilder() {
            AESKey aESKey;
            aESKey = this.credentialKey_;
            if (aESKey == null) aESKey = AESKey.getDefaultInstance();
            return aESKey;
        }

        /**
         * Returns FHEKey's default instance when the fhe key is absent.
         */
        @Override
        public FHEKey getFheKey() {
            FHEKey fHEKey = this.fheKey_;
            return fHEKey == null ? FHEKey.getDefaultInstance() : fHEKey;
        }

        @Override
        public UserKeyOuter.FHEKeyOrBuilder getFheKeyOrBuilder() {
            FHEKey fHEKey = this.fheKey_;
            return fHEKey == null ? FHEKey.getDefaultInstance() : fHEKey;
        }

        @Override
        public Parser<UserKeyOuter.UserKey> getParserForType() {
            return PARSER;
        }

        /**
         * Returns RSAKey's default instance when the rsa key is absent.
         */
        @Override
        public RSAKey getRsaKey() {
            RSAKey rSAKey = this.rsaKey_;
            return rSAKey == null ? RSAKey.getDefaultInstance() : rSAKey;
        }

        @Override
        public UserKeyOuter.RSAKeyOrBuilder getRsaKeyOrBuilder() {

            RSAKey rSAKey = this.rsaKey_;

            if (rSAKey == null) {
                rSAKey = RSAKey.getDefaultInstance();
            }

            return rSAKey;
        }

        /**
         * Caches the sum of tag byte, varint length and nested size for each present key, plus the
         * unknown fields. An RSAKey encoding to 1000 bytes contributes 1 + 2 + 1000 = 1003, since
         * 1000 needs a two-byte varint.
         */
        @Override
        public int getSerializedSize() {
            int n = this.memoizedSize;
            int computed_Size;
            computed_Size = 0;

            if (n != -1) {
                return n;
            }

            if ((1 & this.bitField0_) != 0) {
                // Sizing a nested message asks it for its own serialized size, so the nested
                // AESKey computes and caches its size as well.
                computed_Size = 0 + CodedOutputStream.computeMessageSize(1, this.getCredentialKey());
            }

            if ((2 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeMessageSize(2, this.getFheKey());
            }

            if ((4 & this.bitField0_) != 0) {
                computed_Size += CodedOutputStream.computeMessageSize(3, this.getRsaKey());
            }

            this.memoizedSize = computed_Size = computed_Size + getUnknownFields().getSerializedSize();

            return computed_Size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasCredentialKey() {
            return (1 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasFheKey() {
            return (2 & this.bitField0_) != 0;
        }

        @Override
        public boolean hasRsaKey() {
            return (4 & this.bitField0_) != 0;
        }

        /**
         * Same mixing scheme as the other messages, with field numbers 1 to 3 and the nested
         * messages' own cached hashes.
         */
        @Override
        public int hashCode() {
            int n = this.memoizedHashCode;
            if (n != 0) {
                return n;
            }
            int n2 = 779 + getDescriptor().hashCode();
            if (this.hasCredentialKey()) {
                n2 = (37 * n2 + 1) * 53;
                n2 += this.getCredentialKey().hashCode();
            }
            if (this.hasFheKey()) {
                n2 = (37 * n2 + 2) * 53;
                n2 += this.getFheKey().hashCode();
            }
            if (this.hasRsaKey()) {
                n2 = (37 * n2 + 3) * 53;
                n2 += this.getRsaKey().hashCode();
            }
            this.memoizedHashCode = n = 29 * n2 + this.getUnknownFields().hashCode();
            return n;
        }

        /**
         * Binds UserKey's accessor table to this class and its Builder on first use.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserKeyOuter.getUserKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                    UserKeyOuter.UserKey.class, Builder.class);
        }

        /**
         * Checks the three presence bits first, then each nested message, caching the outcome. For
         * example, a UserKey with all three keys whose RSAKey lacks q passes the presence checks
         * and fails at getRsaKey().isInitialized(), caching 0.
         */
        @Override
        public final boolean isInitialized() {

            byte by = this.memoizedIsInitialized;
            if (by == 1) {
                return true;
            }

            if (by == 0) {
                return false;
            }

            if (!this.hasCredentialKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasFheKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.hasRsaKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.getCredentialKey().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.getFheKey().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if (!this.getRsaKey().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Builder newBuilderForType() {
            return UserKeyOuter.UserKey.newBuilder();
        }

        /**
         * Builder with a parent, used when a RecoveryData builder edits its user key in place.
         */
        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new UserKeyOuter.UserKey();
        }

        /**
         * The default instance gets a plain new Builder; others are merged into one.
         */
        @Override
        public Builder toBuilder() {
            Builder builder;
            UserKeyOuter.UserKey userKey = DEFAULT_INSTANCE;

            if (this == userKey) builder = new Builder();
            else builder = new Builder().mergeFrom(this);

            return builder;
        }

        /**
         * Writes the three keys in field-number order as length-delimited nested messages, then
         * the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            if ((1 & this.bitField0_) != 0) {
                output.writeMessage(1, this.getCredentialKey());
            }

            if ((2 & this.bitField0_) != 0) {
                output.writeMessage(2, this.getFheKey());
            }

            if ((4 & this.bitField0_) != 0) {
                output.writeMessage(3, this.getRsaKey());
            }

            this.getUnknownFields().writeTo(output);
        }

        /**
         * Presence mask setter used by buildPartial; the three nested-value setters below are used
         * the same way.
         */
        public static void assignBitField0(UserKeyOuter.UserKey userKey, int n) {

            userKey.bitField0_ = n;
        }

        public static void assignCredentialKey(UserKeyOuter.UserKey userKey, UserKeyOuter.AESKey aESKey) {

            userKey.credentialKey_ = aESKey;
        }

        public static void assignFheKey(UserKeyOuter.UserKey userKey, FHEKey fHEKey) {
            userKey.fheKey_ = fHEKey;
        }

        public static void assignRsaKey(UserKeyOuter.UserKey userKey, RSAKey rSAKey) {
            userKey.rsaKey_ = rSAKey;
        }

        /**
         * Mutable UserKey. Like RecoveryData.Builder, each nested key lives in a plain reference
         * until its SingleFieldBuilderV3 is created, after which the plain reference is null and
         * access goes through the field builder.
         */
        public static final class Builder
                extends GeneratedMessageV3.Builder<UserKeyOuter.UserKey.Builder>
                implements UserKeyOuter.UserKeyOrBuilder {
            /**
             * Bits 1, 2 and 4 as in the message; the nested-builder getters, setters, merges and
             * parsing set them.
             */
            private int bitField0_;
            private SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                    UserKeyOuter.AESKeyOrBuilder> credentialKeyBuilder_;
            private UserKeyOuter.AESKey credentialKey_;
            private SingleFieldBuilderV3<FHEKey, FHEKey.Builder, FHEKeyOrBuilder> fheKeyBuilder_;
            private FHEKey fheKey_;
            private SingleFieldBuilderV3<RSAKey, RSAKey.Builder, UserKeyOuter.RSAKeyOrBuilder> rsaKeyBuilder_;
            private RSAKey rsaKey_;

            private Builder() {

                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {

                super(parent);
                this.maybeForceBuilderInitialization();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return UserKeyOuter.getUserKeyDescriptor();
            }

            /**
             * When the library's alwaysUseFieldBuilders switch is on, all three field builders
             * exist from construction.
             */
            private void maybeForceBuilderInitialization() {

                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getCredentialKeyFieldBuilder();
                    this.getFheKeyFieldBuilder();
                    this.getRsaKeyFieldBuilder();
                }
            }

            /**
             * UserKey has no repeated fields; the override narrows the reflective base method's
             * return type.
             */
            @Override
            public UserKeyOuter.UserKey.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object object) {
                return (Builder) super.addRepeatedField(field, object);
            }

            /**
             * Throws UninitializedMessageException when any key is absent or incomplete.
             */
            public UserKeyOuter.UserKey build() {
                UserKeyOuter.UserKey userKey = this.buildPartial();
                if (userKey.isInitialized()) {
                    return userKey;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(userKey);
            }

            /**
             * Copies each present key from its field builder if one exists, otherwise from the
             * plain reference, and rebuilds the presence mask in n. With bitField0_ = 5, the
             * credential and rsa keys are copied and n ends as 1 | 4 = 5, leaving the fhe key
             * null.
             */
            public UserKeyOuter.UserKey buildPartial() {
                int n = 0;
                UserKeyOuter.UserKey userKey = new UserKeyOuter.UserKey(this);
                int n2 = this.bitField0_;
                int n3 = n2 & 1;

                if (n3 != 0) {

                    SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                            UserKeyOuter.AESKeyOrBuilder> credentialKeyFieldBuilder = this.credentialKeyBuilder_;
                    if (credentialKeyFieldBuilder == null) {

                        UserKeyOuter.UserKey.assignCredentialKey(userKey, this.credentialKey_);

                    } else {
                        UserKeyOuter.UserKey.assignCredentialKey(userKey, credentialKeyFieldBuilder.build());
                    }

                    n = 1;
                }

                if ((n2 & 2) != 0) {
                    SingleFieldBuilderV3<FHEKey, FHEKey.Builder, FHEKeyOrBuilder> fheKeyFieldBuilder =
                            this.fheKeyBuilder_;

                    if (fheKeyFieldBuilder == null) {
                        UserKeyOuter.UserKey.assignFheKey(userKey, this.fheKey_);
                    } else {
                        UserKeyOuter.UserKey.assignFheKey(userKey, fheKeyFieldBuilder.build());
                    }

                    n |= 2;
                }

                if ((n2 & 4) != 0) {
                    SingleFieldBuilderV3<RSAKey, RSAKey.Builder, UserKeyOuter.RSAKeyOrBuilder> rsaKeyFieldBuilder =
                            this.rsaKeyBuilder_;

                    if (rsaKeyFieldBuilder == null) UserKeyOuter.UserKey.assignRsaKey(userKey, this.rsaKey_);
                    else UserKeyOuter.UserKey.assignRsaKey(userKey, rsaKeyFieldBuilder.build());

                    n |= 4;

                }

                UserKeyOuter.UserKey.assignBitField0(userKey, n);
                // Marks the builder's state as handed out so later edits notify a parent again.
                this.onBuilt();
                return userKey;
            }

            /**
             * Resets the three keys and their bits (masks -2, -3 and -5) after the base class
             * clears unknown fields; existing field builders are reset and kept.
             */
            @Override
            public UserKeyOuter.UserKey.Builder clear() {

                super.clear();

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> credentialKeyFieldBuilder = this.credentialKeyBuilder_;

                if (credentialKeyFieldBuilder == null) {
                    this.credentialKey_ = null;
                } else {
                    credentialKeyFieldBuilder.clear();
                }

                this.bitField0_ = -2 & this.bitField0_;
                SingleFieldBuilderV3<FHEKey, FHEKey.Builder, FHEKeyOrBuilder> fheKeyFieldBuilder = this.fheKeyBuilder_;
                if (fheKeyFieldBuilder == null) {
                    this.fheKey_ = null;
                } else {
                    fheKeyFieldBuilder.clear();
                }

                this.bitField0_ = -3 & this.bitField0_;
                SingleFieldBuilderV3<RSAKey, RSAKey.Builder, UserKeyOuter.RSAKeyOrBuilder> rsaKeyFieldBuilder =
                        this.rsaKeyBuilder_;

                if (rsaKeyFieldBuilder == null) {
                    this.rsaKey_ = null;
                } else {

                    rsaKeyFieldBuilder.clear();
                }

                this.bitField0_ = -5 & this.bitField0_;
                return this;
            }

            @Override
            public UserKeyOuter.UserKey.Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            /**
             * Clears the credential key with mask -2; a field builder notifies this builder
             * itself, so only the plain path calls onChanged.
             */
            public Builder clearCredentialKey() {
                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.credentialKeyBuilder_;
                if (fieldBuilder == null) {
                    this.credentialKey_ = null;
                    this.onChanged();
                } else {
                    fieldBuilder.clear();
                }

                this.bitField0_ = -2 & this.bitField0_;

                return this;
            }

            /**
             * Same as clearCredentialKey for the fhe key, mask -3.
             */
            public Builder clearFheKey() {

                SingleFieldBuilderV3<FHEKey, FHEKey.Builder, FHEKeyOrBuilder> fieldBuilder = this.fheKeyBuilder_;
                if (fieldBuilder == null) {
                    this.fheKey_ = null;
                    this.onChanged();
                } else {
                    fieldBuilder.clear();

                }

                this.bitField0_ = -3 & this.bitField0_;
                return this;
            }

            /**
             * Same for the rsa key, mask -5.
             */
            public Builder clearRsaKey() {

                SingleFieldBuilderV3<UserKeyOuter.RSAKey, UserKeyOuter.RSAKey.Builder,
                        UserKeyOuter.RSAKeyOrBuilder> fieldBuilder =
                        this.rsaKeyBuilder_;
                if (fieldBuilder == null) {
                    this.rsaKey_ = null;
                    this.onChanged();
                } else {
                    fieldBuilder.clear();
                }

                this.bitField0_ = -5 & this.bitField0_;
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            public UserKeyOuter.UserKey getDefaultInstanceForType() {
                return UserKeyOuter.UserKey.getDefaultInstance();
            }

            /**
             * Reads the field builder's message if one exists, otherwise the plain value or
             * AESKey's default instance.
             */
            public UserKeyOuter.AESKey getCredentialKey() {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.credentialKeyBuilder_;

                if (fieldBuilder == null) {

                    UserKeyOuter.AESKey aESKey = this.credentialKey_;

                    return aESKey == null ? UserKeyOuter.AESKey.getDefaultInstance() : aESKey;
                }

                return fieldBuilder.getMessage();
            }

            /**
             * Marks the credential key present and returns its nested builder; that AESKey then
             * needs both key and iv before build succeeds.
             */
            public UserKeyOuter.AESKey.Builder getCredentialKeyBuilder() {

                this.bitField0_ = 1 | this.bitField0_;
                this.onChanged();
                return (UserKeyOuter.AESKey.Builder)
                        this.getCredentialKeyFieldBuilder().getBuilder();
            }

            /**
             * Live view without building: the nested builder if one exists, otherwise the stored
             * message or the default instance.
             */
            public UserKeyOuter.AESKeyOrBuilder getCredentialKeyOrBuilder() {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.credentialKeyBuilder_;

                if (fieldBuilder == null) {
                    UserKeyOuter.AESKey aESKey = this.credentialKey_;
                    return aESKey == null ? UserKeyOuter.AESKey.getDefaultInstance() : aESKey;
                }

                return fieldBuilder.getMessageOrBuilder();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {

                return UserKeyOuter.getUserKeyDescriptor();
            }

            /**
             * Same lookup as getCredentialKey for the fhe key and FHEKey's default instance.
             */
            public UserKeyOuter.FHEKey getFheKey() {

                SingleFieldBuilderV3<FHEKey, FHEKey.Builder, FHEKeyOrBuilder> fieldBuilder = this.fheKeyBuilder_;

                if (fieldBuilder == null) {
                    FHEKey fHEKey = this.fheKey_;
                    return fHEKey == null ? UserKeyOuter.FHEKey.getDefaultInstance() : fHEKey;
                }

                return fieldBuilder.getMessage();
            }

            /**
             * Marks the fhe key present and returns its nested builder; all five parts must then
             * be set before build succeeds.
             */
            public FHEKey.Builder getFheKeyBuilder() {

                this.bitField0_ = 2 | this.bitField0_;
                this.onChanged();
                return (UserKeyOuter.FHEKey.Builder)
                        this.getFheKeyFieldBuilder().getBuilder();
            }

            public UserKeyOuter.FHEKeyOrBuilder getFheKeyOrBuilder() {

                SingleFieldBuilderV3<FHEKey, FHEKey.Builder, UserKeyOuter.FHEKeyOrBuilder> fieldBuilder =
                        this.fheKeyBuilder_;

                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }

                FHEKey fHEKey = this.fheKey_;

                return fHEKey == null ? FHEKey.getDefaultInstance() : fHEKey;
            }

            /**
             * Same lookup for the rsa key and RSAKey's default instance.
             */
            public UserKeyOuter.RSAKey getRsaKey() {

                SingleFieldBuilderV3<RSAKey, RSAKey.Builder, UserKeyOuter.RSAKeyOrBuilder> fieldBuilder =
                        this.rsaKeyBuilder_;

                if (fieldBuilder == null) {
                    RSAKey rSAKey = this.rsaKey_;
                    return rSAKey == null ? RSAKey.getDefaultInstance() : rSAKey;
                }

                return fieldBuilder.getMessage();
            }

            /**
             * Marks the rsa key present and returns its nested builder; all eight fields must then
             * be set before build succeeds.
             */
            public RSAKey.Builder getRsaKeyBuilder() {
                this.bitField0_ = 4 | this.bitField0_;
                this.onChanged();

                return (UserKeyOuter.RSAKey.Builder) this.getRsaKeyFieldBuilder().getBuilder();
            }

            public UserKeyOuter.RSAKeyOrBuilder getRsaKeyOrBuilder() {
                RSAKey rSAKey;
                SingleFieldBuilderV3<RSAKey, RSAKey.Builder, UserKeyOuter.RSAKeyOrBuilder> fieldBuilder =
                        this.rsaKeyBuilder_;

                if (fieldBuilder != null) {

                    return fieldBuilder.getMessageOrBuilder();
                }

                rSAKey = this.rsaKey_;
                if (rSAKey == null) {

                    rSAKey = RSAKey.getDefaultInstance();
                }

                return rSAKey;
            }

            /**
             * Bit 1 can be set by getCredentialKeyBuilder before any value is written, so true
             * here does not imply completeness.
             */
            public boolean hasCredentialKey() {
                return (1 & this.bitField0_) != 0;
            }

            public boolean hasFheKey() {
                return (2 & this.bitField0_) != 0;
            }

            public boolean hasRsaKey() {
                return (4 & this.bitField0_) != 0;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserKeyOuter.getUserKeyFieldAccessorTable().ensureFieldAccessorsInitialized(
                        UserKeyOuter.UserKey.class,

                        UserKeyOuter.UserKey.Builder.class);
            }

            /**
             * Uncached form of the message's check: all three presence bits, then each nested
             * key's own isInitialized, read from the field builders where they exist.
             */
            @Override
            public final boolean isInitialized() {
                if (this.hasCredentialKey()) {
                    if (this.hasFheKey()) {
                        if (this.hasRsaKey()) {
                            if (this.getCredentialKey().isInitialized()) {
                                if (this.getFheKey().isInitialized()) {
                                    if (this.getRsaKey().isInitialized()) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }

                return false;
            }

            /**
             * Merges into an existing, non-default credential key through a temporary builder,
             * otherwise stores the argument. For example, a stored AESKey with only iv merged with
             * one holding key and iv ends with the argument's key and iv, since byte fields are
             * replaced.
             */
            public Builder mergeCredentialKey(UserKeyOuter.AESKey aESKey) {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.credentialKeyBuilder_;
                if (fieldBuilder == null) {
                    UserKeyOuter.AESKey aESKey2 = this.credentialKey_;

                    if ((1 & this.bitField0_) != 0 && aESKey2 != null && aESKey2 != UserKeyOuter.AESKey.getDefaultInstance()) {
                        // buildPartial, so two incomplete keys can be merged without an exception
                        // here.
                        this.credentialKey_ = UserKeyOuter.AESKey.newBuilder(this.credentialKey_).mergeFrom(aESKey).buildPartial();
                    } else {

                        this.credentialKey_ = aESKey;
                    }
                    this.onChanged();
                } else {
                    fieldBuilder.mergeFrom(aESKey);
                }

                // Bit 1 is set on both paths, even when the merged key is empty.
                this.bitField0_ = 1 | this.bitField0_;
                return this;
            }

            /**
             * Same merge rule for the fhe key and bit 2; parts present in the argument replace the
             * stored parts.
             */
            public Builder mergeFheKey(FHEKey fHEKey) {

                SingleFieldBuilderV3<UserKeyOuter.FHEKey, UserKeyOuter.FHEKey.Builder,
                        UserKeyOuter.FHEKeyOrBuilder> fieldBuilder = this.fheKeyBuilder_;
                if (fieldBuilder == null) {
                    UserKeyOuter.FHEKey fHEKey2 = this.fheKey_;
                    if ((2 & this.bitField0_) != 0 && fHEKey2 != null && fHEKey2 != UserKeyOuter.FHEKey.getDefaultInstance()) {
                        this.fheKey_ = UserKeyOuter.FHEKey.newBuilder(this.fheKey_).mergeFrom(fHEKey).buildPartial();
                    } else {

                        this.fheKey_ = fHEKey;
                    }

                    this.onChanged();

                } else {
                    fieldBuilder.mergeFrom(fHEKey);
                }

                this.bitField0_ = 2 | this.bitField0_;
                return this;
            }

            /**
             * Merges each present key of the argument into this builder's key instead of replacing
             * it; the default instance returns at once by identity.
             */
            public Builder mergeFrom(UserKeyOuter.UserKey userKey) {

                if (userKey == UserKeyOuter.UserKey.getDefaultInstance()) {
                    return this;
                }

                if (userKey.hasCredentialKey()) {
                    this.mergeCredentialKey(userKey.getCredentialKey());
                }
                if (userKey.hasFheKey()) {
                    this.mergeFheKey(userKey.getFheKey());
                }
                if (userKey.hasRsaKey()) {
                    this.mergeRsaKey(userKey.getRsaKey());
                }
                this.mergeUnknownFields(userKey.getUnknownFields());
                this.onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(Message object) {
                if (object instanceof UserKeyOuter.UserKey) {
                    return this.mergeFrom((UserKeyOuter.UserKey) object);
                } else {
                    super.mergeFrom(object);
                    return this;
                }
            }

            /**
             * Tags 10, 18 and 26 are fields 1 to 3 with the length-delimited wire type; each is
             * read into its field builder, so a key repeated in the input is merged with its
             * earlier occurrence.
             */
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {

                // A null registry fails before any input is read.
                extensionRegistry.getClass();
                boolean done = false;

                while (!done) {

                    try {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    input.readMessage(this.getCredentialKeyFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ = 1 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 18) {
                                    input.readMessage(this.getFheKeyFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ = 2 | this.bitField0_;
                                    continue;
                                }

                                if (tag == 26) {
                                    input.readMessage(this.getRsaKeyFieldBuilder().getBuilder(), extensionRegistry);
                                    this.bitField0_ = 4 | this.bitField0_;
                                    continue;
                                }

                                // Keeps unknown fields; false means an end-group tag.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    continue;
                                }
                            }

                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Rethrows the stream's original IOException when it was wrapped.
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable t) {

                        // Reports the partial change before rethrowing.
                        this.onChanged();
                        throw t;
                    }

                }
                this.onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }

            /**
             * Same merge rule for the rsa key and bit 4; fields present in the argument replace
             * the stored ones.
             */
            public Builder mergeRsaKey(RSAKey rSAKey) {

                SingleFieldBuilderV3<UserKeyOuter.RSAKey, UserKeyOuter.RSAKey.Builder,
                        UserKeyOuter.RSAKeyOrBuilder> fieldBuilder =
                        this.rsaKeyBuilder_;

                if (fieldBuilder == null) {

                    RSAKey rSAKey2 = this.rsaKey_;
                    if ((4 & this.bitField0_) != 0 && rSAKey2 != null && rSAKey2 != UserKeyOuter.RSAKey.getDefaultInstance()) {
                        this.rsaKey_ = RSAKey.newBuilder(this.rsaKey_).mergeFrom(rSAKey).buildPartial();
                    } else {

                        this.rsaKey_ = rSAKey;

                    }

                    this.onChanged();
                } else {

                    fieldBuilder.mergeFrom(rSAKey);
                }

                this.bitField0_ = 4 | this.bitField0_;
                return this;
            }

            /**
             * Stores the given AESKey as is, complete or not; on the plain path a null argument
             * throws NullPointerException before the bit is set.
             */
            public Builder setCredentialKey(UserKeyOuter.AESKey aESKey) {

                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.credentialKeyBuilder_;

                if (fieldBuilder == null) {
                    aESKey.getClass();
                    this.credentialKey_ = aESKey;
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(aESKey);
                }

                this.bitField0_ = 1 | this.bitField0_;
                return this;
            }

            /**
             * build on the argument requires both key and iv, so an incomplete builder throws
             * before anything here changes.
             */
            public Builder setCredentialKey(UserKeyOuter.AESKey.Builder builder) {
                SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder,
                        UserKeyOuter.AESKeyOrBuilder> fieldBuilder =
                        this.credentialKeyBuilder_;

                if (fieldBuilder == null) {
                    this.credentialKey_ = builder.build();
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }

                this.bitField0_ = 1 | this.bitField0_;
                return this;
            }

            /**
             * Stores the FHEKey as given; null fails on the plain path before any change.
             */
            public Builder setFheKey(UserKeyOuter.FHEKey fHEKey) {

                SingleFieldBuilderV3<UserKeyOuter.FHEKey, UserKeyOuter.FHEKey.Builder,
                        UserKeyOuter.FHEKeyOrBuilder> fieldBuilder = this.fheKeyBuilder_;
                if (fieldBuilder == null) {
                    fHEKey.getClass();
                    this.fheKey_ = fHEKey;
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(fHEKey);
                }

                this.bitField0_ = 2 | this.bitField0_;
                return this;
            }

            /**
             * The argument's build requires all five parts, so an incomplete builder throws before
             * this builder changes.
             */
            public Builder setFheKey(FHEKey.Builder builder) {

                SingleFieldBuilderV3<UserKeyOuter.FHEKey, UserKeyOuter.FHEKey.Builder,
                        UserKeyOuter.FHEKeyOrBuilder> fieldBuilder = this.fheKeyBuilder_;
                if (fieldBuilder == null) {
                    this.fheKey_ = builder.build();
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }

                this.bitField0_ = 2 | this.bitField0_;
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field,
                                    Object object) {

                return (Builder) super.setField(field, object);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int n, Object object) {

                return (UserKeyOuter.UserKey.Builder) super.setRepeatedField(field, n, object);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (UserKeyOuter.UserKey.Builder) super.setUnknownFields(unknownFields);
            }

            /**
             * Stores the RSAKey as given; null fails on the plain path before any change.
             */
            public Builder setRsaKey(UserKeyOuter.RSAKey rSAKey) {

                SingleFieldBuilderV3<UserKeyOuter.RSAKey, UserKeyOuter.RSAKey.Builder,
                        UserKeyOuter.RSAKeyOrBuilder> fieldBuilder =
                        this.rsaKeyBuilder_;

                if (fieldBuilder == null) {
                    rSAKey.getClass();
                    this.rsaKey_ = rSAKey;
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(rSAKey);
                }

                this.bitField0_ = 4 | this.bitField0_;

                return this;
            }

            /**
             * The argument's build requires all eight fields, so an incomplete builder throws
             * before this builder changes.
             */
            public Builder setRsaKey(RSAKey.Builder builder) {
                SingleFieldBuilderV3<UserKeyOuter.RSAKey, UserKeyOuter.RSAKey.Builder,
                        UserKeyOuter.RSAKeyOrBuilder> fieldBuilder =
                        this.rsaKeyBuilder_;

                if (fieldBuilder == null) {
                    this.rsaKey_ = builder.build();
                    this.onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }

                this.bitField0_ = 4 | this.bitField0_;
                return this;
            }

            /**
             * Created on first call, seeded with the current credential key (or AESKey's default
             * instance), this builder as parent and the current clean flag; the plain reference is
             * then cleared so the field builder alone holds the value.
             */
            private SingleFieldBuilderV3<UserKeyOuter.AESKey, UserKeyOuter.AESKey.Builder, UserKeyOuter.AESKeyOrBuilder> getCredentialKeyFieldBuilder() {
                if (this.credentialKeyBuilder_ == null) {
                    this.credentialKeyBuilder_ =
                            new SingleFieldBuilderV3<>(

                                    this.getCredentialKey(), this.getParentForChildren(),

                                    this.isClean());

                    this.credentialKey_ = null;
                }

                return this.credentialKeyBuilder_;
            }

            /**
             * Same lazy creation for the fhe key, clearing fheKey_ once the field builder holds
             * it.
             */
            private SingleFieldBuilderV3<UserKeyOuter.FHEKey, UserKeyOuter.FHEKey.Builder, UserKeyOuter.FHEKeyOrBuilder> getFheKeyFieldBuilder() {
                if (this.fheKeyBuilder_ == null) {
                    this.fheKeyBuilder_ = new SingleFieldBuilderV3<>(
                            this.getFheKey(), this.getParentForChildren(),

                            this.isClean());

                    this.fheKey_ = null;
                }

                return this.fheKeyBuilder_;
            }

            /**
             * Same lazy creation for the rsa key, clearing rsaKey_ once the field builder holds
             * it.
             */
            private SingleFieldBuilderV3<UserKeyOuter.RSAKey, UserKeyOuter.RSAKey.Builder, UserKeyOuter.RSAKeyOrBuilder> getRsaKeyFieldBuilder() {

                if (this.rsaKeyBuilder_ == null) {
                    this.rsaKeyBuilder_ = new SingleFieldBuilderV3<>(
                            this.getRsaKey(), this.getParentForChildren(),


                            this.isClean());

                    this.rsaKey_ = null;
                }

                return this.rsaKeyBuilder_;
            }
        }
    }

    /**
     * Read view shared by UserKey and its Builder.
     */
    public interface UserKeyOrBuilder
            extends MessageOrBuilder {
        UserKeyOuter.AESKey getCredentialKey();

        UserKeyOuter.AESKeyOrBuilder getCredentialKeyOrBuilder();

        UserKeyOuter.FHEKey getFheKey();

        UserKeyOuter.FHEKeyOrBuilder getFheKeyOrBuilder();

        RSAKey getRsaKey();

        RSAKeyOrBuilder getRsaKeyOrBuilder();

        boolean hasCredentialKey();

        boolean hasFheKey();

        boolean hasRsaKey();
    }

}
