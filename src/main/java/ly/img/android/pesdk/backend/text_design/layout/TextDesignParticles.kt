/*
 * Builds a text design whose background is drawn at random from three particle styles on every
 * read, and whose two decorative images are drawn at random from three fixed pairs. Both choices
 * come from pseudo-random generators registered with the inherited seedPool, so seeding that pool
 * steers them together. Every constructor path ends with insets of 0.3 on all four sides, and
 * CREATOR rebuilds instances through the parcel constructor.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Size

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.random.PseudoListRandom
import ly.img.android.pesdk.backend.random.PseudoRangeRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.TextDesignResources as R
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackground
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundBrush
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundCircle
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignParticlesBackgroundTriangle

/**
 * Layout that picks a random particle background and adds two random decorative particle images.
 */
open class TextDesignParticles : TextDesignSunshine {

    // The getter always returns a random particle background; the stored value is only kept.
    override var background: TextDesignBackground? = null
        get() = pseudoRandomBackground.get()
        set(value) {
            field = value
        }

    /**
     * These three styles are the only values the background getter can return.
     */
    @JvmField
    internal val backgrounds: List<TextDesignParticlesBackground> = listOf(
        TextDesignParticlesBackgroundBrush(),
        TextDesignParticlesBackgroundCircle(),
        TextDesignParticlesBackgroundTriangle()
    )
    /**
     * Each read of background calls get() once, so two reads in a row may return different styles.
     */
    private val pseudoRandomBackground = PseudoListRandom { backgrounds }.alsoAddTo(seedPool)

    /**
     * Both flags are computed getters with no backing field, so they are constant for every
     * instance.
     */
    override val decorationsVisible: Boolean get() = false

    override val decorativeRowsInTheMiddleOnly: Boolean get() = true

    constructor() : this(ID, DEFAULT_FONT_IDENTIFIERS)

    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts) {
        // The parcel constructor repeats these calls, so an instance rebuilt from a parcel ends
        // with the same insets as a new one.
        relativeInsets.setTop(0.3f)
        relativeInsets.setLeft(0.3f)
        relativeInsets.setBottom(0.3f)
        relativeInsets.setRight(0.3f)
    }

    @Suppress("HardCodedStringLiteral")
    constructor(parcel: Parcel) : super(parcel) {
        relativeInsets.setTop(0.3f)
        relativeInsets.setLeft(0.3f)
        relativeInsets.setBottom(0.3f)
        relativeInsets.setRight(0.3f)
    }

    /**
     * The range 0..2 is inclusive, which gives three values that map one-to-one to the three
     * branches below.
     */
    private val pseudoRandomDecoType = PseudoRangeRandom { 0..2 }.alsoAddTo(seedPool)
    override val randomDecoratorImages: Array<ImageSource>
        /**
         * Every read draws a new value and builds two new ImageSource objects; for example, a draw
         * of 1 yields holders 03 and 04. The else branch is reached only if the generator returns
         * a value outside 0..2.
         */
        @Size(2) get() = when (pseudoRandomDecoType.get()) {
            0 -> {
                arrayOf(
                    ImageSource.create(R.drawable.imgly_text_design_particle_holder_01),
                    ImageSource.create(R.drawable.imgly_text_design_particle_holder_02)
                )
            }
            1 -> {
                arrayOf(
                    ImageSource.create(R.drawable.imgly_text_design_particle_holder_03),
                    ImageSource.create(R.drawable.imgly_text_design_particle_holder_04)
                )
            }
            2 -> {
                arrayOf(
                    ImageSource.create(R.drawable.imgly_text_design_particle_holder_05),
                    ImageSource.create(R.drawable.imgly_text_design_particle_holder_06)
                )
            }
            else -> {
                throw RuntimeException("Random out of range")
            }
        }

    companion object {
        @JvmField
        val ID = "imgly_text_design_particles"
        
        /**
         * The no-argument constructor passes these identifiers to the superclass.
         */
        val DEFAULT_FONT_IDENTIFIERS = listOf(
            "imgly_font_permanent_marker",
            "imgly_font_cookie_regular",
            "imgly_font_cookie_regular",
            "imgly_font_montserrat_light"
        )

        /**
         * createFromParcel goes through the parcel constructor, so the 0.3 insets are applied
         * there as well.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextDesignParticles> = object : Parcelable.Creator<TextDesignParticles> {
            @Suppress("HardCodedStringLiteral")
            override fun createFromParcel(source: Parcel) = TextDesignParticles(source)
            override fun newArray(size: Int): Array<TextDesignParticles?> = arrayOfNulls(size)
        }
    }
}
