/*
 * Mutable holder for a single arrival-date string, passed on as plain text with no parsing or
 * validation here.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public class PartnerTripFareVoucherChangeDateReqDto
{
    private String arrivalDate;

    public String getArrivalDate()
    {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate)
    {
        this.arrivalDate = arrivalDate;
    }

}
