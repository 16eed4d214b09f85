/*
 * Describes a payment method that a combo box lists by its description. Instances are compared and
 * hashed only by formapagoId, so two with the same id count as the same item whatever their
 * description or type. The no-argument constructor leaves every field null.
 */
package com.lanbemex.ventaboletos.transporte.tiempoaire;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class FormaPago implements DisplayItemCombobox{
	
        private String descpago;

        private Integer formapagoId;
        
        /**
         * XStream reads and writes this field through IntegerStringNullConverter instead of its
         * default integer conversion.
         */
        @XStreamConverter(value=IntegerStringNullConverter.class)
        private Integer tipoFormapago;

       
        public FormaPago(){}
        
        public FormaPago(Integer formapagoId, String descpago) {
			this.descpago = descpago;
			this.formapagoId = formapagoId;
		}

		public Integer getFormapagoId() {
			return formapagoId;
		}

		public void setFormaPagoId(Integer formapagoId) {
			this.formapagoId = formapagoId;
		}

		public String getDescpago() {
			return descpago;
		}

		public void setDescpago(String descpago) {
			this.descpago = descpago;
		}

		public String getDisplay() {
			return getDescpago();
		}

		/**
		 * Hashes only formapagoId, matching equals: a null id gives 31*1+0 = 31, and an id of 5
		 * gives 31+5 = 36.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((formapagoId == null) ? 0 : formapagoId.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Because the check uses instanceof, a subclass instance with the same id also
			// compares equal.
			if (!(obj instanceof FormaPago))
				return false;
			FormaPago other = (FormaPago) obj;
			// Two instances whose ids are both null are equal.
			if (formapagoId == null) {
				if (other.getFormapagoId() != null)
					return false;
			} else if (!formapagoId.equals(other.getFormapagoId()))
				return false;
			return true;
		}

		public Integer getTipoFormapago() {
			return tipoFormapago;
		}

		public void setTipoFormapago(Integer tipoFormapago) {
			this.tipoFormapago = tipoFormapago;
		}

}
