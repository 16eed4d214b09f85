/*
 * Holds the values returned for a voucher: the same operating base, locator, operating type and
 * coverage strings as PartnerTripFareVoucherDto, plus a voucher number. Each field is a plain
 * string property with no validation or derived values.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public class PartnerTripFareVoucherRspDto
{
    private String operatingBaseCode;
    private String locatorCode;
    private String operatingType;
    private String coverage;
    /**
     * The only field that the request-side voucher class does not have. It stays null until
     * setVoucherNumber is called.
     */
    private String voucherNumber;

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

    

    public String getVoucherNumber()
    {
        return voucherNumber;
    }

    public void setVoucherNumber(String voucherNumber)
    {
        this.voucherNumber = voucherNumber;
    }

    

}
