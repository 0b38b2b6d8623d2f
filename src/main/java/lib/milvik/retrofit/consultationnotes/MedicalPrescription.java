package lib.milvik.retrofit.consultationnotes;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one medicine prescribed in a consultation. dosage is boxed, so a missing dosage
 * stays null rather than 0.
 */
public class MedicalPrescription{

	@SerializedName("id")
	public Long id;

	@SerializedName("consultationId")
	public Long consultationId;

	@SerializedName("medicineName")
	public String medicineName;

	@SerializedName("duration")
	public int duration;

	@SerializedName("durationUnit")
	public String durationUnit;

	@SerializedName("dosage")
	public Double dosage;

	@SerializedName("dosageUnit")
	public String dosageUnit;

	@SerializedName("quantity")
	public int quantity;

	@SerializedName("quantityUnit")
	public String quantityUnit;

	@SerializedName("quantityFreq")
	public String quantityFreq;

	@SerializedName("recommendation")
	public String recommendation;

	@SerializedName("status")
	public int status;

	@SerializedName("statusId")
	public int statusId;
}
