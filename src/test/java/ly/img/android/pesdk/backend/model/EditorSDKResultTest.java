/*
 * Builds a result intent with EditorSDKResult.Builder, reads it back through the EditorSDKResult
 * constructor, and checks that status, URI and product come back unchanged. It also checks that an
 * intent without those extras is rejected by a throw rather than read as empty values.
 */
package ly.img.android.pesdk.backend.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.IMGLYProduct;

@RunWith(RobolectricTestRunner.class)
public class EditorSDKResultTest {

  @Test
  public void resultWrittenByTheBuilderIsReadBackAndOtherIntentsAreRefused() {
    Uri resultUri = Uri.parse("file:///cache/result.jpg");
    // The builder starts at EXPORT_STARTED; the later changeStatus call must replace that status
    // in the intent.
    EditorSDKResult.Builder builder = new EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_STARTED);
    builder.setProduct(IMGLYProduct.PESDK);
    builder.setResultUri(resultUri);
    builder.changeStatus(EditorSDKResult.Status.EXPORT_DONE);

    EditorSDKResult result = new EditorSDKResult(builder.getIntent());
    assertEquals(EditorSDKResult.Status.EXPORT_DONE, result.getResultStatus());
    assertEquals(resultUri, result.getResultUri());
    assertEquals(IMGLYProduct.PESDK, result.getProduct());
    // Only a result URI was set and no source, so the result is expected to count as different
    // from the source.
    assertTrue(result.getResultIsDifferentThanSource());

    try {
      // A bare Intent has no result extras, so the constructor must throw; the AssertionError
      // fires only if it returns normally.
      new EditorSDKResult(new Intent());
      throw new AssertionError("a plain intent was taken as a result");
    } catch (EditorSDKResult.NotAnImglyResultException expected) {
      // the app's result handling relies on this refusal
    }
  }
}
