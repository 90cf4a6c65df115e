/*
 * Builds a vehicle plate widget that inflates either a car or a motorcycle layout, chosen from a
 * styled attribute, and then keeps a paired edit field and static text view for each plate part in
 * step. The constructor reads the attributes once and runs a fixed sequence: read the editable
 * flag, inflate, set typefaces, read the plate type, style the plate, bind listeners, and finally
 * recycle the attributes. Callers can later change the plate type with setPelakVehicleType, which
 * restyles through setPelakBackground and stylePelak. They fill the parts with updateVehiclePelak
 * or updateMotoriVehiclePelak, clear them with reset, and switch between edit fields and text
 * views with the editable and non-editable methods. Plate type and view type are stored as
 * integers and compared against enum ordinals, and most view lookups are null-checked so a method
 * can run against whichever layout was inflated.
 */
package ir.velvarex.etc.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.sgom2.VehiclePlate;
import com.google.sgom2.PlateProvider;
import com.google.sgom2.CarPlate;

import java.util.Objects;

import ir.velvarex.etc.R;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

public final class SetPelakView extends BaseSetPelakView {
   public static final String TAG = "SetPelakView";
   /**
    * Single shared instance of the holder class for the two enums below; the holder keeps no state
    * of its own.
    */
   public static final SetPelakView.Companion COMPANION = new SetPelakView.Companion();
   /**
    * Read from boolean attribute index 2 during construction, false when that attribute is absent;
    * the editable and non-editable methods below neither read nor write it.
    */
   public boolean isPelakViewEditable;
   /**
    * Holds an ordinal of Companion.VehiclePelakType, not the enum itself; it starts as SHAKHSHI
    * (0) and may be replaced by attribute index 0 or by setPelakVehicleType. On the car layout a
    * value outside 0 to 7 matches no branch in setPelakBackground, so nothing is styled, and reset
    * writes no alphabet for it.
    */
   public int vehiclePelakType;
   /**
    * Holds an ordinal of Companion.VehiclePelakViewType, SAVARI (0) by default and set from
    * attribute index 5 in inflateView; it picks the layout and, in setPelakBackground, whether
    * plate-type styling applies at all.
    */
   public int vehicleViewType;
   public TypedArray typedArray;
   /**
    * May be null; both onAlphabetFocused and the click handler bound in
    * bindPelakAlphabetClickListener check it before calling, so leaving it unset turns those
    * events into no-ops.
    */
   public OnPelakAlphaabetClickListener alphaabetClickListener;

   public final TypedArray getTypedArray() {
      return this.typedArray;
   }

   /**
    * Only replaces the reference; the private attribute steps read the array only during
    * construction, so a later array changes nothing they do.
    */
   public final void setTypedArray(TypedArray typedArray) {
      this.typedArray = typedArray;
   }

   /**
    * Replaces any earlier listener, and null turns alphabet events off. The click handler reads
    * this field at click time, so a listener set after construction still takes effect.
    */
   public final void setOnAlphabetClickListener(OnPelakAlphaabetClickListener listener) {
      this.alphaabetClickListener = listener;
   }

   /**
    * Overrides the base class hook: it logs, then forwards to the listener if one is set, giving
    * the same callback as a click on the alphabet field.
    */
   @Override
   public void onAlphabetFocused() {
      Log.d("SetPelakView", "onAlphabetFocused: ");
      OnPelakAlphaabetClickListener listener = this.alphaabetClickListener;
      if (listener != null) {
         listener.onPelakAlphaabetClicked();
      }

   }

   /**
    * Runs only from the constructor, while the array has not yet been recycled. The click handler
    * is attached only when attribute index 1 is present and true, and the etPelakAlphabet lookup
    * is cast and used without a null check.
    */
   private final void bindPelakAlphabetClickListener() {
      if (this.typedArray.hasValue(1) && this.typedArray.getBoolean(1, false)) {
         ((EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               OnPelakAlphaabetClickListener listener = SetPelakView.this.alphaabetClickListener;
               if (listener != null) {
                  listener.onPelakAlphaabetClicked();
               }

            }
         });
      }

   }

   /**
    * Reads attribute index 2 with false as the fallback, so an absent attribute leaves the view
    * marked not editable.
    */
   private final void setIsPelakViewEditable() {
      this.isPelakViewEditable = this.typedArray.getBoolean(2, false);
   }

   /**
    * Picks a style from the view type and the plate type, and may write the alphabet first. Any
    * view type other than SAVARI gets the Motori style whatever the plate type. On SAVARI,
    * DOWLATI, TAXI, KESHAAVARZI and OMUMI always write their alphabet string resource. DIPLOMAT
    * and NEZAAMI write it only when pelakHost is ADDITION, and SHAKHSHI and JAANBAAZAN never do.
    * Every style object is built with PelakHost.ADAPTER; the argument only gates those two
    * alphabet writes.
    */
   private final void setPelakBackground(PelakHost pelakHost) {
      int viewType = this.vehicleViewType;
      int ordinal = Companion.VehiclePelakViewType.SAVARI.ordinal();
      if (viewType != ordinal) {
         this.stylePelak((PelakStyle)(new Motori(PelakHost.ADAPTER)));
      } else {
         int pelakType = this.vehiclePelakType;
         ordinal = Companion.VehiclePelakType.JAANBAAZAN.ordinal();
         String alphabet;
         Context context;
         Resources resources;
         if (pelakType == ordinal) {
            this.stylePelak((PelakStyle)(new Jaanbaazaan(PelakHost.ADAPTER)));
         } else {
            ordinal = Companion.VehiclePelakType.SHAKHSHI.ordinal();
            if (pelakType == ordinal) {
               this.stylePelak(new ShakhsiPelak(PelakHost.ADAPTER));
            } else {
               ordinal = Companion.VehiclePelakType.DOWLATI.ordinal();
               if (pelakType == ordinal) {
                  context = this.getContext();
                  if (context != null) {
                     resources = context.getResources();
                     if (resources != null) {
                        alphabet = resources.getString(R.string.dowlati_alphabet);
                     } else {
                        alphabet = null;
                     }
                  } else {
                     alphabet = null;
                  }

                  // Each branch resolves its string through getContext and getResources; a null at
                  // either step leaves alphabet null, and requireNonNull then throws
                  // NullPointerException instead of writing an empty part.
                  Objects.requireNonNull(alphabet);
                  // setAlphabetPart runs before stylePelak, so the white or black colour it gives
                  // tvPelakAlphabet through updateTextColor is then replaced by the style's number
                  // text colour, which stylePelak applies to that same view.
                  this.setAlphabetPart(alphabet);
                  this.stylePelak((PelakStyle)(new Dowlati(PelakHost.ADAPTER)));
               } else {
                  ordinal = Companion.VehiclePelakType.DIPLOMAT.ordinal();
                  if (pelakType == ordinal) {
                     // Worked case: a SAVARI view with plate type 2 (DIPLOMAT) and host ADDITION
                     // writes diplomat_alphabet and then styles. The same type with host ADAPTER,
                     // as the constructor passes, only styles and leaves the alphabet text as it
                     // was.
                     if (pelakHost == PelakHost.ADDITION) {
                        context = this.getContext();
                        if (context != null) {
                           resources = context.getResources();
                           if (resources != null) {
                              alphabet = resources.getString(R.string.diplomat_alphabet);
                           } else {
                              alphabet = null;
                           }
                        } else {
                           alphabet = null;
                        }

                        Objects.requireNonNull(alphabet);
                        this.setAlphabetPart(alphabet);
                     }

                     this.stylePelak((PelakStyle)(new Diplomat(PelakHost.ADAPTER)));
                  } else {
                     ordinal = Companion.VehiclePelakType.NEZAAMI.ordinal();
                     if (pelakType == ordinal) {
                        // Same gating as DIPLOMAT: with ADDITION, type 3 writes nezaami_alphabet,
                        // which updateTextColor first colours white before stylePelak recolours
                        // tvPelakAlphabet.
                        if (pelakHost == PelakHost.ADDITION) {
                           context = this.getContext();
                           if (context != null) {
                              resources = context.getResources();
                              if (resources != null) {
                                 alphabet = resources.getString(R.string.nezaami_alphabet);
                              } else {
                                 alphabet = null;
                              }
                           } else {
                              alphabet = null;
                           }

                           Objects.requireNonNull(alphabet);
                           this.setAlphabetPart(alphabet);
                        }

                        this.stylePelak((PelakStyle)(new Nezaami(PelakHost.ADAPTER)));
                     } else {
                        ordinal = Companion.VehiclePelakType.TAXI.ordinal();
                        if (pelakType == ordinal) {
                           context = this.getContext();
                           if (context != null) {
                              resources = context.getResources();
                              if (resources != null) {
                                 alphabet = resources.getString(R.string.taxi_alphabet);
                              } else {
                                 alphabet = null;
                              }
                           } else {
                              alphabet = null;
                           }

                           Objects.requireNonNull(alphabet);
                           this.setAlphabetPart(alphabet);
                           this.stylePelak((PelakStyle)(new Taxi(PelakHost.ADAPTER)));
                        } else {
                           ordinal = Companion.VehiclePelakType.KESHAAVARZI.ordinal();
                           if (pelakType == ordinal) {
                              context = this.getContext();
                              if (context != null) {
                                 resources = context.getResources();
                                 if (resources != null) {
                                    alphabet = resources.getString(R.string.keshaavarzi_alphabet);
                                 } else {
                                    alphabet = null;
                                 }
                              } else {
                                 alphabet = null;
                              }

                              Objects.requireNonNull(alphabet);
                              this.setAlphabetPart(alphabet);
                              this.stylePelak((PelakStyle)(new Keshavarzi(PelakHost.ADAPTER)));
                           } else {
                              ordinal = Companion.VehiclePelakType.OMUMI.ordinal();
                              // OMUMI is the last type checked; an ordinal that matches none of
                              // the branches falls through them all and leaves the current styling
                              // in place.
                              if (pelakType == ordinal) {
                                 context = this.getContext();
                                 if (context != null) {
                                    resources = context.getResources();
                                    if (resources != null) {
                                       alphabet = resources.getString(R.string.omumi_alphabet);
                                    } else {
                                       alphabet = null;
                                    }
                                 } else {
                                    alphabet = null;
                                 }

                                 Objects.requireNonNull(alphabet);
                                 this.setAlphabetPart(alphabet);
                                 this.stylePelak((PelakStyle)(new Omummi(PelakHost.ADAPTER)));
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Applies one style's colours and backgrounds to every view it finds, skipping ids the inflated
    * layout lacks. Visibility depends only on whether the style is Jaanbaazaan: that style hides
    * both alphabet views and shows ivDisablityNonEditable, while any other style shows
    * tvPelakAlphabet, hides that image and leaves etPelakAlphabet as it was. Static text takes
    * getNumberTextColor, except tvIranText_, which takes getIranTextColor. Edit fields take
    * getNumberEditTextColor for text and getHintTextColor for hints.
    */
   public final void stylePelak(PelakStyle pelakStyle) {
      SetTextView setTextView;
      ImageView imageView;
      EditText editText;
      TextView textView;
      if (pelakStyle instanceof Jaanbaazaan) {
         // Jaanbaazaan plates show the image in place of the letters, so both alphabet views are
         // hidden before the image is shown.
         editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (editText != null) {
            ExtensionsKt.gone(editText);
         }

         setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (setTextView != null) {
            ExtensionsKt.gone(setTextView);
         }

         imageView = (ImageView)this.findViewById(ir.velvarex.etc.R.id.ivDisablityNonEditable);
         if (imageView != null) {
            ExtensionsKt.visible(imageView);
         }

         imageView = (ImageView)this.findViewById(ir.velvarex.etc.R.id.ivDisablityNonEditable);
         if (imageView != null) {
            // SRC_IN keeps the image's shape but draws all of it in the number text colour, so the
            // image matches the digits.
            imageView.setColorFilter(ContextCompat.getColor(this.getContext(), pelakStyle.getNumberTextColor()), PorterDuff.Mode.SRC_IN);
         }
      } else {
         setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (setTextView != null) {
            ExtensionsKt.visible(setTextView);
         }

         imageView = (ImageView)this.findViewById(ir.velvarex.etc.R.id.ivDisablityNonEditable);
         if (imageView != null) {
            ExtensionsKt.gone(imageView);
         }
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvIranText_);
      if (textView != null) {
         Context context = this.getContext();
         Resources resources = context.getResources();
         textView.setTextColor(resources.getColor(pelakStyle.getIranTextColor()));
      }

      ConstraintLayout layout = (ConstraintLayout)this.findViewById(ir.velvarex.etc.R.id.vPelakNumberPartMotori);
      if (layout != null) {
         // getPelakNumbersBackground is used here as a background resource and below, for
         // vPelakNumberPart, through getColor, so it has to name a colour resource for the second
         // use to resolve.
         layout.setBackgroundResource(pelakStyle.getPelakNumbersBackground());
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etFifthDigitNumberMotori);
      if (editText != null) {
         editText.setHintTextColor(this.getContext().getResources().getColor(pelakStyle.getHintTextColor()));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitsNumberMotori);
      if (editText != null) {
         editText.setHintTextColor(this.getContext().getResources().getColor(pelakStyle.getHintTextColor()));
      }

      setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvFifthDigitNumberMotori);
      if (setTextView != null) {
         setTextView.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberTextColor()));
      }

      setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitsNumberMotori);
      if (setTextView != null) {
         setTextView.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberTextColor()));
      }

      layout = (ConstraintLayout)this.findViewById(ir.velvarex.etc.R.id.vPelakIranPart);
      if (layout != null) {
         layout.setBackgroundResource(pelakStyle.getIranCityCodeBackground());
      }

      layout = (ConstraintLayout)this.findViewById(ir.velvarex.etc.R.id.vPelakNumberPart);
      if (layout != null) {
         layout.setBackgroundColor(this.getContext().getResources().getColor(pelakStyle.getPelakNumbersBackground()));
      }

      setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvIranCityCode);
      if (setTextView != null) {
         setTextView.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberTextColor()));
      }

      setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitVehicleType);
      if (setTextView != null) {
         setTextView.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberTextColor()));
      }

      setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
      if (setTextView != null) {
         setTextView.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberTextColor()));
      }

      setTextView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvTwoDigitsNumber);
      if (setTextView != null) {
         setTextView.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberTextColor()));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitVehicleType);
      if (editText != null) {
         editText.setHintTextColor(this.getContext().getResources().getColor(pelakStyle.getHintTextColor()));
      }

      // The four car edit fields are each looked up twice, once for the hint colour and once for
      // the text colour; the two settings are independent of each other.
      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitVehicleType);
      if (editText != null) {
         editText.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberEditTextColor()));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etTwoDigitsNumber);
      if (editText != null) {
         editText.setHintTextColor(this.getContext().getResources().getColor(pelakStyle.getHintTextColor()));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etTwoDigitsNumber);
      if (editText != null) {
         editText.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberEditTextColor()));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
      if (editText != null) {
         editText.setTextColor(this.getContext().getResources().getColor(pelakStyle.getNumberEditTextColor()));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
      if (editText != null) {
         editText.setHintTextColor(this.getContext().getResources().getColor(pelakStyle.getHintTextColor()));
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etIranCityCode);
      if (textView != null) {
         Context context = this.getContext();
         Resources resources = context.getResources();
         textView.setTextColor(resources.getColor(pelakStyle.getNumberEditTextColor()));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etIranCityCode);
      if (editText != null) {
         editText.setHintTextColor(this.getContext().getResources().getColor(pelakStyle.getHintTextColor()));
      }

   }

   /**
    * Changes the type only when attribute index 0 is present, so an absent attribute keeps the
    * SHAKHSHI default assigned in the constructor.
    */
   private final void setPelakVehicleType() {
      if (this.typedArray.hasValue(0)) {
         this.vehiclePelakType = this.typedArray.getInt(0, Companion.VehiclePelakType.SHAKHSHI.ordinal());
      }

   }

   /**
    * Public path for changing the plate type after construction: it stores the ordinal, restyles
    * through setPelakBackground with the given host, then rebinds focus handling for the new view
    * type and plate type pair. It clears no text and does not touch ivDisablityEditable or the
    * editable state, which reset and the editable methods handle.
    */
   public final void setPelakVehicleType(int vehiclePelakType, PelakHost pelakHost) {
      this.vehiclePelakType = vehiclePelakType;
      this.setPelakBackground(pelakHost);
      this.bindFocusChangedListener(this.vehicleViewType, vehiclePelakType);
   }

   public final int getPelakVehicleType() {
      return this.vehiclePelakType;
   }

   /**
    * Reads attribute index 5 into vehicleViewType first, so the inflated layout matches the stored
    * view type. SAVARI inflates the car layout and MOTORI the motorcycle one, both attached as
    * children of this view. Any other value inflates nothing, so later findViewById calls return
    * null and the null-checked steps do nothing.
    */
   private final void inflateView() {
      int viewTypeIndex = 5;
      if (this.typedArray.hasValue(viewTypeIndex)) {
         this.vehicleViewType = this.typedArray.getInt(viewTypeIndex, Companion.VehiclePelakViewType.SAVARI.ordinal());
      }

      int viewType = this.vehicleViewType;
      int ordinal = Companion.VehiclePelakViewType.SAVARI.ordinal();
      if (viewType == ordinal) {
         // car plate layout
         LayoutInflater.from(this.getContext()).inflate(R.layout.view_set_pelak_savari, this);
      } else {
         ordinal = Companion.VehiclePelakViewType.MOTORI.ordinal();
         if (viewType == ordinal) {
            // motorcycle plate layout
            LayoutInflater.from(this.getContext()).inflate(R.layout.view_set_pelak_motori, this);
         }
      }

   }

   /**
    * Gives the same typeface, from Utils.getIranYekanBlack, to each text and edit view. It has to
    * run after inflateView, because ids the inflated layout lacks come back null and are skipped.
    */
   private final void setTypeFace() {
      TextView textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitVehicleType);
      if (textView != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         textView.setTypeface(utils.getIranYekanBlack(context));
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
      if (textView != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         textView.setTypeface(utils.getIranYekanBlack(context));
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvTwoDigitsNumber);
      if (textView != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         textView.setTypeface(utils.getIranYekanBlack(context));
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvIranCityCode);
      if (textView != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         textView.setTypeface(utils.getIranYekanBlack(context));
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvIranText_);
      if (textView != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         textView.setTypeface(utils.getIranYekanBlack(context));
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvFifthDigitNumberMotori);
      if (textView != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         textView.setTypeface(utils.getIranYekanBlack(context));
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitsNumberMotori);
      if (textView != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         textView.setTypeface(utils.getIranYekanBlack(context));
      }

      TextView editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etIranCityCode);
      if (editText != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         editText.setTypeface(utils.getIranYekanBlack(context));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitVehicleType);
      if (editText != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         editText.setTypeface(utils.getIranYekanBlack(context));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
      if (editText != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         editText.setTypeface(utils.getIranYekanBlack(context));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etTwoDigitsNumber);
      if (editText != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         editText.setTypeface(utils.getIranYekanBlack(context));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitsNumberMotori);
      if (editText != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         editText.setTypeface(utils.getIranYekanBlack(context));
      }

      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etFifthDigitNumberMotori);
      if (editText != null) {
         Utils utils = Utils.INSTANCE;
         Context context = this.getContext();
         editText.setTypeface(utils.getIranYekanBlack(context));
      }

   }

   /**
    * Called only from setAlphabetPart; the choice rests on the stored plate type, not on the
    * style.
    */
   private final void updateTextColor(TextView textView) {
      if (this.shouldTextColorBeWhite()) {
         Context context = this.getContext();
         Resources resources = context.getResources();
         ColorStateList colors = resources.getColorStateList(android.R.color.white);
         textView.setTextColor(colors);
      } else {
         Context context = this.getContext();
         Resources resources = context.getResources();
         ColorStateList colors = resources.getColorStateList(android.R.color.black);
         textView.setTextColor(colors);
      }

   }

   /**
    * Shows the static text views and passes the matching edit fields to invisible rather than
    * gone. For JAANBAAZAN the two disability images swap so that the non-editable one shows and
    * tvPelakAlphabet is hidden. For other types tvPelakAlphabet shows and etPelakAlphabet is
    * hidden. Only the alphabet views are null-checked; the others go straight to the visibility
    * helpers.
    */
   public final void setPelakViewNonEditable() {
      SetTextView textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitVehicleType);
      ExtensionsKt.visible(textView);
      EditText editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etTwoDigitsNumber);
      ExtensionsKt.invisible(editText);
      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvTwoDigitsNumber);
      ExtensionsKt.visible(textView);
      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitVehicleType);
      ExtensionsKt.invisible(editText);
      ImageView imageView;
      if (this.vehiclePelakType == Companion.VehiclePelakType.JAANBAAZAN.ordinal()) {
         imageView = (ImageView)this.findViewById(ir.velvarex.etc.R.id.ivDisablityEditable);
         ExtensionsKt.gone(imageView);
         imageView = (ImageView)this.findViewById(ir.velvarex.etc.R.id.ivDisablityNonEditable);
         ExtensionsKt.visible(imageView);
         if ((SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet) != null) {
            textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
            ExtensionsKt.gone(textView);
         }
      } else {
         if ((SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet) != null) {
            textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
            ExtensionsKt.visible(textView);
         }

         if ((EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet) != null) {
            editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
            ExtensionsKt.invisible(editText);
         }
      }

      // The city-code pair switches the same way for every plate type.
      SetTextView cityCodeView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvIranCityCode);
      ExtensionsKt.visible(cityCodeView);
      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etIranCityCode);
      ExtensionsKt.invisible(editText);
   }

   /**
    * Mirror of setPelakViewNonEditable: the edit fields are shown and the static text views are
    * passed to gone. For JAANBAAZAN ivDisablityEditable replaces ivDisablityNonEditable,
    * tvPelakAlphabet is hidden and etPelakAlphabet is left as it is. For other types
    * etPelakAlphabet takes the place of tvPelakAlphabet.
    */
   public final void setPelakViewEditable() {
      SetTextView textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitVehicleType);
      ExtensionsKt.gone(textView);
      EditText editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etTwoDigitsNumber);
      ExtensionsKt.visible(editText);
      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvTwoDigitsNumber);
      ExtensionsKt.gone(textView);
      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitVehicleType);
      ExtensionsKt.visible(editText);
      ImageView imageView;
      if (this.vehiclePelakType == Companion.VehiclePelakType.JAANBAAZAN.ordinal()) {
         imageView = (ImageView)this.findViewById(ir.velvarex.etc.R.id.ivDisablityEditable);
         ExtensionsKt.visible(imageView);
         imageView = (ImageView)this.findViewById(ir.velvarex.etc.R.id.ivDisablityNonEditable);
         ExtensionsKt.gone(imageView);
         if ((SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet) != null) {
            textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
            ExtensionsKt.gone(textView);
         }
      } else {
         if ((SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet) != null) {
            textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
            ExtensionsKt.gone(textView);
         }

         if ((EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet) != null) {
            editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
            ExtensionsKt.visible(editText);
         }
      }

      SetTextView cityCodeView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvIranCityCode);
      ExtensionsKt.gone(cityCodeView);
      editText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etIranCityCode);
      ExtensionsKt.visible(editText);
   }

   /**
    * Motorcycle counterpart: it hides both motor edit fields and shows their static text views,
    * whatever the plate type.
    */
   public final void setMotorPelakViewNonEditable() {
      EditText thirdDigitsText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitsNumberMotori);
      ExtensionsKt.gone(thirdDigitsText);
      EditText fifthDigitText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etFifthDigitNumberMotori);
      ExtensionsKt.gone(fifthDigitText);
      SetTextView textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitsNumberMotori);
      ExtensionsKt.visible(textView);
      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvFifthDigitNumberMotori);
      ExtensionsKt.visible(textView);
   }

   /**
    * Reverse of setMotorPelakViewNonEditable; all four ids are used without null checks.
    */
   public final void setMotoriPelakViewEditable() {
      EditText thirdDigitsText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitsNumberMotori);
      ExtensionsKt.visible(thirdDigitsText);
      EditText fifthDigitText = (EditText)this.findViewById(ir.velvarex.etc.R.id.etFifthDigitNumberMotori);
      ExtensionsKt.visible(fifthDigitText);
      SetTextView textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitsNumberMotori);
      ExtensionsKt.gone(textView);
      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvFifthDigitNumberMotori);
      ExtensionsKt.gone(textView);
   }

   /**
    * Example: plate type 1 (DOWLATI) or 3 (NEZAAMI) gives true, so the alphabet is coloured white;
    * 0 (SHAKHSHI) or 7 (TAXI) gives false, so it is coloured black.
    */
   private final boolean shouldTextColorBeWhite() {
      return this.vehiclePelakType == Companion.VehiclePelakType.NEZAAMI.ordinal() || this.vehiclePelakType == Companion.VehiclePelakType.DOWLATI.ordinal();
   }

   /**
    * tvPelakAlphabet serves as the test for the car layout: when it is absent the method throws
    * NullPointerException with its own message before writing anything. Otherwise the same text
    * goes to the edit field and the static text, and the static text is recoloured for the current
    * plate type.
    */
   public final void setAlphabetPart(String alphabetPart) {
      if ((SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet) == null) {
         throw new NullPointerException("This view belongs to a Motor vehicle Type!");
      } else {
         ((EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet)).setText(alphabetPart);
         SetTextView alphabetView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         alphabetView.setText(alphabetPart);
         alphabetView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         this.updateTextColor(alphabetView);
      }
   }

   /**
    * The argument must be an VehiclePlate, or the cast throws. b() feeds both third-digit views and a()
    * both fifth-digit views, so editable and non-editable modes show the same values.
    */
   public final void updateMotoriVehiclePelak(PlateProvider vehicleMotoriPelak) {
      // The cast comes before any lookup, so an argument of the wrong type throws with no view
      // changed.
      VehiclePlate motoriPelak = (VehiclePlate)vehicleMotoriPelak;
      TextView textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitsNumberMotori);
      if (textView != null) {
         textView.setText(motoriPelak.getThirdDigits());
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitsNumberMotori);
      if (textView != null) {
         textView.setText(motoriPelak.getThirdDigits());
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvFifthDigitNumberMotori);
      if (textView != null) {
         textView.setText(motoriPelak.getFifthDigits());
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etFifthDigitNumberMotori);
      if (textView != null) {
         textView.setText(motoriPelak.getFifthDigits());
      }

   }

   /**
    * The argument must be a CarPlate, or the cast throws. Each part is written to both its edit field
    * and its static text: d() to the two-digit pair, a() to the alphabet pair, c() to the
    * third-digit pair and b() to the city-code pair. The alphabet colour is not updated here.
    */
   public final void updateVehiclePelak(PlateProvider vehicleSavaariPelak) {
      CarPlate savaariPelak = (CarPlate)vehicleSavaariPelak;
      // Parts map by getter: getPlateNumberLeft goes to the two-digit pair, getPlateCharacterName
      // to the alphabet pair, getPlateNumberRight to the third-digit pair and getPlateProvinceText
      // to the city-code pair.
      TextView textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etTwoDigitsNumber);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateNumberLeft());
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvTwoDigitsNumber);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateNumberLeft());
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateCharacterName());
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateCharacterName());
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvThirdDigitVehicleType);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateNumberRight());
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitVehicleType);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateNumberRight());
      }

      textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvIranCityCode);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateProvinceText());
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etIranCityCode);
      if (textView != null) {
         textView.setText(savaariPelak.getPlateProvinceText());
      }

   }

   /**
    * Clears the four car edit fields, then writes a fixed alphabet string, chosen by the argument
    * rather than by the stored vehiclePelakType, to both alphabet views. The static text views of
    * the other parts keep their previous text, and the motorcycle fields are not touched.
    * JAANBAAZAN has no branch, so for type 6 etPelakAlphabet stays empty and tvPelakAlphabet keeps
    * whatever it showed.
    */
   public final void reset(int vehiclePelakType) {
      TextView textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etTwoDigitsNumber);
      if (textView != null) {
         textView.setText("");
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etThirdDigitVehicleType);
      if (textView != null) {
         textView.setText("");
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etIranCityCode);
      if (textView != null) {
         textView.setText("");
      }

      textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
      if (textView != null) {
         textView.setText("");
      }

      // Example: reset(7) clears the fields and then writes the TAXI string to etPelakAlphabet and
      // tvPelakAlphabet; unlike setAlphabetPart, no colour update follows.
      if (vehiclePelakType == Companion.VehiclePelakType.NEZAAMI.ordinal()) {
         textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (textView != null) {
            textView.setText("\u067e");
         }

         textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (textView != null) {
            textView.setText("\u067e");
         }
      } else if (vehiclePelakType == Companion.VehiclePelakType.TAXI.ordinal()) {
         textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (textView != null) {
            textView.setText("\u062a");
         }

         textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (textView != null) {
            textView.setText("\u062a");
         }
      } else if (vehiclePelakType == Companion.VehiclePelakType.DOWLATI.ordinal()) {
         textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (textView != null) {
            textView.setText("\u0627\u0644\u0641");
         }

         textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (textView != null) {
            textView.setText("\u0627\u0644\u0641");
         }
      } else if (vehiclePelakType == Companion.VehiclePelakType.OMUMI.ordinal()) {
         textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (textView != null) {
            textView.setText("\u0639");
         }

         textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (textView != null) {
            textView.setText("\u0639");
         }
      } else if (vehiclePelakType == Companion.VehiclePelakType.SHAKHSHI.ordinal()) {
         textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (textView != null) {
            textView.setText("\u0628");
         }

         textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (textView != null) {
            textView.setText("\u0628");
         }
      } else if (vehiclePelakType == Companion.VehiclePelakType.KESHAAVARZI.ordinal()) {
         textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (textView != null) {
            textView.setText("\u06a9");
         }

         textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (textView != null) {
            textView.setText("\u06a9");
         }
      } else if (vehiclePelakType == Companion.VehiclePelakType.DIPLOMAT.ordinal()) {
         textView = (EditText)this.findViewById(ir.velvarex.etc.R.id.etPelakAlphabet);
         if (textView != null) {
            textView.setText("D");
         }

         textView = (SetTextView)this.findViewById(ir.velvarex.etc.R.id.tvPelakAlphabet);
         if (textView != null) {
            textView.setText("D");
         }
      }

   }

   public SetPelakView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Defaults are assigned before the attributes are read, so an absent attribute leaves
      // SHAKHSHI and SAVARI in place.
      int ordinal = Companion.VehiclePelakType.SHAKHSHI.ordinal();
      this.vehiclePelakType = ordinal;
      ordinal = Companion.VehiclePelakViewType.SAVARI.ordinal();
      this.vehicleViewType = ordinal;
      // The styled attributes are read with no default style, so defStyleAttr reaches only the
      // superclass. The array stays in the field while the steps below read indexes 0, 1, 2 and 5
      // from it, and is recycled after them.
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SetPlakView, 0, 0);
      this.typedArray = array;
      // Order matters here. inflateView must come before setTypeFace and the styling steps, which
      // look up the inflated children. setPelakVehicleType must come before setPelakBackground and
      // bindFocusChangedListener so that both see the attribute's plate type.
      this.setIsPelakViewEditable();
      this.inflateView();
      this.setTypeFace();
      this.setPelakVehicleType();
      // With the ADAPTER host, DIPLOMAT and NEZAAMI plates get no alphabet text at construction;
      // DOWLATI, TAXI, KESHAAVARZI and OMUMI still have theirs written.
      PelakHost pelakHost = PelakHost.ADAPTER;
      this.setPelakBackground(pelakHost);
      this.bindFocusChangedListener(this.vehicleViewType, this.vehiclePelakType);
      this.bindPelakAlphabetClickListener();
      array.recycle();
   }

   /**
    * Two-argument form used when the view is inflated from XML; it passes 0 as defStyleAttr.
    */
   public SetPelakView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Holds only the two enums; the view stores and compares their ordinals, not the constants
    * themselves.
    */
   public static final class Companion {
      public Companion() {
      }

      /**
       * SAVARI is 0 and MOTORI is 1; inflateView compares the integer from attribute index 5 with
       * these ordinals, so the XML values must match them.
       */
      public static enum VehiclePelakViewType {
         SAVARI,
         MOTORI;
      }

      /**
       * Ordinals run from SHAKHSHI 0 to TAXI 7. They are what attribute index 0,
       * setPelakVehicleType and reset receive, so reordering or inserting constants changes which
       * plate an existing integer selects.
       */
      public static enum VehiclePelakType {
         SHAKHSHI,
         DOWLATI,
         DIPLOMAT,
         NEZAAMI,
         OMUMI,
         KESHAAVARZI,
         JAANBAAZAN,
         TAXI;
      }
   }

   /**
    * Receives alphabet events from two sources: onAlphabetFocused, and clicks on etPelakAlphabet
    * when attribute index 1 is true.
    */
   public interface OnPelakAlphaabetClickListener {
      void onPelakAlphaabetClicked();
   }
}
