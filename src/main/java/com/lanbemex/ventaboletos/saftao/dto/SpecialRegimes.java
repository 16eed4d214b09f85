/*
 * JAXB binding for SAF-T special regime flags, written as SelfBillingIndicator,
 * CashVATSchemeIndicator and ThirdPartiesBillingIndicator in that order, each held as a plain int
 * with a matching getter and setter.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpecialRegimes", propOrder = {
    "selfBillingIndicator",
    "cashVATSchemeIndicator",
    "thirdPartiesBillingIndicator"
})
public class SpecialRegimes
{

    // These primitive int fields default to 0 and cannot be null, so JAXB always writes all three
    // elements, and an absent element reads back as 0; no range of values is enforced here.
    @XmlElement(name = "SelfBillingIndicator")
    protected int selfBillingIndicator;
    @XmlElement(name = "CashVATSchemeIndicator")
    protected int cashVATSchemeIndicator;
    @XmlElement(name = "ThirdPartiesBillingIndicator")
    protected int thirdPartiesBillingIndicator;

    
    public int getSelfBillingIndicator()
    {
        return selfBillingIndicator;
    }

    public void setSelfBillingIndicator(int value)
    {
        selfBillingIndicator = value;
    }

    public int getCashVATSchemeIndicator()
    {
        return cashVATSchemeIndicator;
    }

    public void setCashVATSchemeIndicator(int value)
    {
        cashVATSchemeIndicator = value;
    }

    public int getThirdPartiesBillingIndicator()
    {
        return thirdPartiesBillingIndicator;
    }

    public void setThirdPartiesBillingIndicator(int value)
    {
        thirdPartiesBillingIndicator = value;
    }

}
