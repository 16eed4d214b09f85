/*
 * Pairs an operating base code with a list of PartnerTripFareDto trip values. The getter returns
 * the stored ArrayList itself, so changes made through it affect this object. The list is null
 * until setListOfTripValues is called.
 */
package com.lanbemex.ventaboletos.transporte.safer;

import java.util.ArrayList;

public class PartnerTripFareResponseDto
{

    private String operatingBaseCode;
    private ArrayList<PartnerTripFareDto> listOfTripValues;

    public String getOperatingBaseCode()
    {
        return operatingBaseCode;
    }

    public void setOperatingBaseCode(String operatingBaseCode)
    {
        this.operatingBaseCode = operatingBaseCode;
    }

    public ArrayList<PartnerTripFareDto> getListOfTripValues()
    {
        return listOfTripValues;
    }

    public void setListOfTripValues(ArrayList<PartnerTripFareDto> listOfTripValues)
    {
        this.listOfTripValues = listOfTripValues;
    }

}
