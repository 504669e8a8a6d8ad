/*
 * Wraps AES-256-CBC through SymmetricCryptoSystem and adds byte helpers for building and parsing
 * framed messages. Encrypted output is laid out by concatThree as key, IV, then ciphertext.
 * decryptWithHeader reverses that layout by slicing at fixed offsets 32 and 48, so the two
 * round-trip only with a 32-byte key and a 16-byte IV. Other helpers put a length in front of a
 * payload and read 4-byte length fields back off (splitStrings, splitChunks, readChunk). The class
 * holds no fields, so its methods can be called in any order on a shared instance.
 */
package com.zenvotro.securestringclient.symmetric;

import com.zenvotro.crypto.stdlib.SymKeyGenerator;
import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.securestringclient.encoding.ByteConverter;
import com.zenvotro.securestringclient.encoding.ByteEncryptor;
import com.zenvotro.securestringclient.encoding.KeyProvider;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SymmetricCrypto {




	public SymmetricCrypto(){

	}


	/**
	 * encrypt from plain text
	 */
    public byte[] encryptWithRandomIv( final byte[] plainText,final byte[] key )
            throws ZenvotroCryptoException{
       // A new generator is made on each call, so each message gets its own IV, and the returned
       // array is key, IV and ciphertext joined in that order.
       SymKeyGenerator symKeyGen = new SymKeyGenerator();
       final byte[] iv = symKeyGen.generateIV();
        final SymmetricCryptoSystem aesCryptoSystem = new SymmetricCryptoSystem( key, iv, SymmetricModes.AES256CBC );
        final byte[] cipher = aesCryptoSystem.encryptFromBytes( plainText );
        return concatThree( cipher, key, iv);
    }


    public byte[] decrypt( final byte[] message ) throws ZenvotroCryptoException{
        // Delegates unchanged to decryptWithHeader.
        return decryptWithHeader(message);
    }

    public byte[] decryptWithKeyName(final byte[] cipherText, String keyName) throws ZenvotroCryptoException {
        // Only the first 32 bytes of the stored key material are used as the key. The stored IV
        // half is not used: a fresh IV from newIv feeds encryptBytes, and the output is framed by
        // concatThree as key, new IV, result.
        final byte keyIv[] = KeyProvider.getInstance().getKey(keyName);
        final byte[][] split = splitKeyIv(keyIv);
        byte[] iv = newIv( );
        byte[] encrypted = encryptBytes(cipherText, split[0], iv);
        return concatThree(encrypted, split[0], iv);
    }



    public byte[] decryptWithHeader( final byte[] message ) throws ZenvotroCryptoException{
		if( message==null || message.length==0 )
			throw new IllegalArgumentException( "Input Message Bytes cannot be zero or null, valid input is required" );
		final byte[][] split = splitKeyIv( message );
		// Everything after the 48-byte key and IV header is ciphertext; for example, a 112-byte
		// message yields 64 bytes copied from offset 48. A message of 1 to 47 bytes passes the
		// empty check but makes splitKeyIv throw IndexOutOfBoundsException.
		final byte[] cipherText = new byte[message.length- 48];
		System.arraycopy( message, 48, cipherText, 0, message.length- 48 );
		return decryptBytes(cipherText, split[0], split[1]);
	}


	/**
	 * separeate the key and the iv from the pre-combined message
	 */
	public byte[][] splitKeyIv(byte[] input) throws IllegalArgumentException {
		// Only null is rejected here; an array shorter than 48 bytes makes arraycopy throw
		// IndexOutOfBoundsException, and bytes past offset 48 are ignored.
		if(input!=null ) {
			final byte[][] splitBytes = new byte[2][];
			splitBytes[0] = new byte[32];
			splitBytes[1] = new byte[16];
			System.arraycopy(input, 0, splitBytes[0], 0, 32);
			System.arraycopy(input, 32, splitBytes[1], 0, 16);
			return splitBytes;
		}
		throw  new IllegalArgumentException("input cannot be null or empty");
	}


	public byte[][] splitHeader(byte[] array) throws IllegalArgumentException {
		if(array!=null) {
			// Makes the same 48-byte cut as decryptWithHeader and returns the header and the
			// remainder; an input under 48 bytes gives a negative array size and throws
			// NegativeArraySizeException.
			final int headerLength = 48;
			final byte[][] splitBytes = new byte[2][];
			splitBytes[0] = new byte[headerLength];
			splitBytes[1] = new byte[array.length - headerLength];
			System.arraycopy(array, 0, splitBytes[0], 0, headerLength);
			System.arraycopy(array, headerLength, splitBytes[1], 0, array.length - headerLength);
			return splitBytes;
		}
		throw  new IllegalArgumentException("Array cannot be null or empty");
	}



	/**
	 * The output order is key, IV, cipher, whatever the parameter order; for example, 32 + 16 + 64
	 * bytes gives a 112-byte array with the ciphertext starting at index 48.
	 */
	public byte[] concatThree(byte[] cipher, byte[] key, byte[] iv){
		byte[] output = new byte[key.length + iv.length + cipher.length];
		System.arraycopy(key, 0, output, 0, key.length);
		System.arraycopy(iv, 0, output, key.length, iv.length);
		System.arraycopy(cipher,0, output, key.length + iv.length, cipher.length);
		return output;
	}



	public byte[] lengthPrefix( byte[] data ) throws IllegalArgumentException, IOException {
		if( data==null || data.length<=0 ){
			throw new IllegalArgumentException( "Plain text cannot be null or empty" );
		}
		// Only the 4-byte big-endian length is returned, not the data; for example, a 300-byte
		// input yields {0, 0, 1, 44}.
		final int textBytesLength = data.length;
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream( byteOutputStream );
		dataOutputStream.writeInt( textBytesLength );
		dataOutputStream.flush();
		return byteOutputStream.toByteArray();
	}



	public byte[] decryptText(String plainText) throws ZenvotroCryptoException {
		// String.getBytes uses the platform default charset, and the resulting bytes must carry
		// the 48-byte key and IV header that decryptWithHeader slices off.
		return decrypt(plainText.getBytes());
	}




	/**
	 * generate the initialization vector
	 */
	public byte[] newIv(){
		// Each call builds a new generator, so newIv and newKey share no state.
		final SymKeyGenerator symKeyGen = new SymKeyGenerator();
		return symKeyGen.generateIV();
	}


	/**
	 * generate a symmetric key
	 */
	public byte[] newKey(){
		final SymKeyGenerator symKeyGen = new SymKeyGenerator();
		return symKeyGen.getRandomKey();
	}


	public int compareBytes(byte[] byches, byte[] theseBytes){
		final int blength = byches.length;
		final int tblength = theseBytes.length;
		if( blength==tblength ){
			// simple comparison
			if( Arrays.equals(byches, theseBytes) ) return 0;
			for( int i=0; i<blength; ){
				while( byches[i]!=theseBytes[i] ){
					if( byches[i]==theseBytes[i] ) return 0;
					else if( byches[i]>theseBytes[i] ) return 1;
					else if( byches[i]<theseBytes[i] ) return -1;
				}
				i++;
			}
		}
		else{
			// Arrays of different lengths are ordered by length alone, before any byte is
			// compared.
			if( blength<tblength ) return -1;
			else if( blength>tblength ) return 1;
		}
		return 0;
	}


	public boolean bytesEqual(byte[] bytes, byte[] thisBytes){
		// Arrays.equals treats two nulls as equal and a null and a non-null array as unequal.
		return  Arrays.equals( bytes,thisBytes );
	}


	/**
	 * read an integer located at offset from a set of bytes
	 */
	public int readIntAt(byte[] array, int offset){
		final byte[] intbytes = new byte[4];
		// Requires offset + 4 <= array.length; the four bytes are decoded by ByteConverter.toInt
		// through bytesToInt.
		System.arraycopy(array, offset, intbytes, 0, 4);
		return bytesToInt(intbytes);
	}


	public byte[] copyRange(byte[] array, int offset, int length){
		byte[] output = new byte[length];
		System.arraycopy(array, offset, output, 0, length);
		return output;
	}


	public byte[] concat( byte[] pt, byte[] pt1 ) throws IllegalArgumentException{
		if( pt1==null || pt==null ) throw new IllegalArgumentException( "Plain text or plainTextLengthResult cannot be null or empty" );
		// The result is pt followed by pt1, and withLengthPrefix relies on this order to put the
		// length first.
		byte[] ptwpo = new byte[pt1.length+pt.length];
		System.arraycopy( pt,0,ptwpo,0,pt.length );
		System.arraycopy( pt1,0,ptwpo,pt.length,pt1.length );
		return ptwpo;
	}


	public byte[][] splitLengthPrefix(byte[] pltLengthRes){
		final int prefix_length = 4;
		byte[][] split = new byte[2][];
		split[0] = new byte[prefix_length];
		// The first 4 bytes form the length field, and the rest is returned unchanged as the
		// second element; an input under 4 bytes throws NegativeArraySizeException.
		split[1] = new byte[pltLengthRes.length-prefix_length];
		System.arraycopy( pltLengthRes,0,split[0],0,prefix_length );
		System.arraycopy( pltLengthRes,prefix_length,split[1],0,pltLengthRes.length-prefix_length );
		return split;
	}





	/**
	 * Only the data is validated; the key and IV are passed to SymmetricCryptoSystem as given.
	 */
	public byte[] encryptBytes( byte[] data,  byte[] keySplit, byte[] ivSplit ) throws ZenvotroCryptoException{
		if( data==null || data.length==0 ){
			throw new IllegalArgumentException( "Plaintext cannot be zero or null, valid input is required" );
		}
		final SymmetricCryptoSystem aesCryptoSystem = new SymmetricCryptoSystem(keySplit,ivSplit,SymmetricModes.AES256CBC);
		return aesCryptoSystem.encryptFromBytes(data);
	}






	public byte[] decryptBytes( final byte[] cipherTextBytes, final byte[] keySplit, final byte[] ivSplit ) throws ZenvotroCryptoException {
		if( cipherTextBytes==null || cipherTextBytes.length==0 ){
			throw new IllegalArgumentException( "Input Message Bytes cannot be zero or null, valid input is required" );
		}
		final SymmetricCryptoSystem aesCryptoSystem = new SymmetricCryptoSystem( keySplit,ivSplit,SymmetricModes.AES256CBC );
		return aesCryptoSystem.decryptToBytes(cipherTextBytes);
	}


	public byte[] intToBytes(int integerValue) throws IllegalArgumentException {
		// Zero is rejected, so withLengthPrefix throws for an empty array.
		if( integerValue==0 ) throw new IllegalArgumentException( "Integer value cannot be null" );
		return ByteConverter.intToBytes(integerValue);
	}


	public int bytesToInt(byte[] bytes) throws IllegalArgumentException {
		if( bytes ==null ) throw new IllegalArgumentException( "Integer value cannot be null" );
		return ByteConverter.toInt( bytes );
	}


	public byte[] withLengthPrefix(byte[] data) throws IllegalArgumentException {
		if(data==null) throw new IllegalArgumentException( "Plain text cannot be null or empty" );
		return concat(intToBytes(data.length),data);
	}


	public byte[] toPrimitive(Byte[] boxed) {
		final byte[] output = new byte[boxed.length];
		// Auto-unboxing throws NullPointerException if any element is null.
		for (int i = 0; i < boxed.length; i++) output[i] = boxed[i];
		return output;
	}



	/**
	 * Drops the first 4 bytes and returns the rest; this is the same split as splitLengthPrefix,
	 * but only the payload is kept.
	 */
	public byte[] stripLengthPrefix(byte[] plain){
		final int prefix_length = 4;
		byte[][] split = new byte[2][];
		split[0] = new byte[prefix_length];
		split[1] = new byte[plain.length-prefix_length];
		System.arraycopy( plain,0,split[0],0,prefix_length );
		System.arraycopy( plain,prefix_length,split[1],0,plain.length-prefix_length );
		return split[1];
	}


	public List<byte[]> splitChunks(final byte[] data){
		final List<byte[]> output = new ArrayList<>();
		for(int i=0; i<(data.length-1); ){
			// Each chunk is a 4-byte length followed by that many bytes, so i jumps 4 + blocksz to
			// the next length field. For example, lengths 3 and 2 in a 13-byte array give chunks
			// starting at 4 and 11.
			final int blocksz = readIntAt(data, i);
			i = i + 4;
			byte[] block = copyRange(data, i, blocksz);
			output.add(block);
			i = i + blocksz;
		}
		return output;
	}


	public ByteBlock readChunk(byte[] data, int offset){
		final byte[] intby = new byte[4];
		ByteBlock chunkinfo = new ByteBlock();
		System.arraycopy(data, offset, intby, 0, 4);
		// The caller must advance offset by 4 + the returned length to reach the next chunk.
		int chunklen = bytesToInt(intby);
		chunkinfo.length = chunklen;
		byte[] output = new byte[chunklen];
		System.arraycopy(data, offset+4, output, 0, chunklen);
		chunkinfo.data = output;
		return chunkinfo;
	}


	public ArrayList<String> splitStrings(byte[] data) {
		ArrayList<String> messages = new ArrayList<String>();
		int blocklength = 4;
		while (data != null) {
			byte[][] split = splitLengthPrefix(data);
			byte[] lengthData = split[0];
			byte[] stringByte = split[1];
			int len = ByteConverter.toInt(lengthData);
			byte[] str = new byte[len];
			System.arraycopy(stringByte, 0, str, 0, len);
			// Counts the bytes left after this string and its length field. For example, an
			// 11-byte buffer holding length 2, "hi", length 1, "x" leaves 11 - 2 - 4 = 5 bytes, so
			// the loop repeats on those 5 and ends when the remainder is exactly 0.
			int noofBytes = data.length - len - blocklength;
			if (noofBytes != 0) {
				byte[] array = new byte[noofBytes];
				System.arraycopy(stringByte, len, array, 0, noofBytes);
				// Strings are built with the platform default charset.
				messages.add(new String(str));
				data = array;
			} else {
				messages.add(new String(str));
				data = null;
			}
		}
		return messages;
	}



	public String decryptToString(byte[] bytes, String keyName) throws ZenvotroCryptoException {
		// The keyName path runs first, and its output goes to the ByteEncryptor singleton; that
		// result becomes a String in the platform default charset.
		byte[] binsec = decryptWithKeyName( bytes,keyName );
		byte[] data = ByteEncryptor.getInstance().decrypt(binsec);
		return  new String(data);
	}




}
