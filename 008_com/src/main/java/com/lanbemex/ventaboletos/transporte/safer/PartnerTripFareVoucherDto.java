/*
 * Holds the values for a trip-fare voucher, covering the base and locator codes, type and coverage
 * codes, the zone, vehicle and discount, the passenger's contact data and the arrival date. Every
 * field is a plain mutable property with its own getter and setter. No method checks formats,
 * ranges or how the values fit together, so the caller that fills the object is responsible for
 * consistent data.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public class PartnerTripFareVoucherDto
{

    /**
     * Codes and type values are kept as strings, so any numeric meaning has to be converted by
     * whoever reads or writes them.
     */
    private String operatingBaseCode;
    private String locatorCode;

    private String operatingType;

    // Ultima milha "0"
    // 1 milha = "1"
    private String coverage;

    private String passengerName;
    /**
     * Held as a Long, so any leading zeros in a number are lost, and null means the value was
     * never set.
     */
    private Long passengerCellphone;
    private String passengerEmail;
    /**
     * Stored as unparsed text, in the same form as the arrival date in
     * PartnerTripFareVoucherChangeDateReqDto.
     */
    private String arrivalDate;

    public String getOperatingBaseCode()
    {
        return operatingBaseCode;
    }

    public void setOperatingBaseCode(String operatingBaseCode)
    {
        this.operatingBaseCode = operatingBaseCode;
    }

    public String getLocatorCode()
    {
        return locatorCode;
    }

    public void setLocatorCode(String locatorCode)
    {
        this.locatorCode = locatorCode;
    }

    public String getOperatingType()
    {
        return operatingType;
    }

    public void setOperatingType(String operatingType)
    {
        this.operatingType = operatingType;
    }

    public String getCoverage()
    {
        return coverage;
    }

    public void setCoverage(String coverage)
    {
        this.coverage = coverage;
    }

    /**
     * A separate field from operatingType, so setting one leaves the other unchanged.
     */
    private String operationType;
    private Long zoneId;
    private String vehicleType;
    /**
     * A primitive int, so it reads 0 until set and can never be null, unlike zoneId and
     * passengerCellphone.
     */
    private int discount;

    public String getOperationType()
    {
        return operationType;
    }

    public void setOperationType(String operationType)
    {
        this.operationType = operationType;
    }

    public Long getZoneId()
    {
        return zoneId;
    }

    public void setZoneId(Long zoneId)
    {
        this.zoneId = zoneId;
    }

    public String getVehicleType()
    {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType)
    {
        this.vehicleType = vehicleType;
    }

    public int getDiscount()
    {
        return discount;
    }

    public void setDiscount(int discount)
    {
        this.discount = discount;
    }

    public String getPassengerName()
    {
        return passengerName;
    }

    public void setPassengerName(String passengerName)
    {
        this.passengerName = passengerName;
    }

    public Long getPassengerCellphone()
    {
        return passengerCellphone;
    }

    public void setPassengerCellphone(Long passengerCellphone)
    {
        this.passengerCellphone = passengerCellphone;
    }

    public String getPassengerEmail()
    {
        return passengerEmail;
    }

    public void setPassengerEmail(String passengerEmail)
    {
        this.passengerEmail = passengerEmail;
    }

    public String getArrivalDate()
    {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate)
    {
        this.arrivalDate = arrivalDate;
    }

}
