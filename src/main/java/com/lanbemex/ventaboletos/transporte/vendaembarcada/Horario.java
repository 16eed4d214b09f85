/*
 * Serializable value type for a scheduled entry, made of a code, a time string, a direction
 * character, origin and destination localities, an Empresa, a Linha and an integer div value.
 * Helper methods render the code, the time and div as fixed-width text. equals and hashCode both
 * cover all eight instance fields, so two entries match only when every field matches under that
 * field type's own equals.
 */
package com.lanbemex.ventaboletos.transporte.vendaembarcada;

import com.lanbemex.ventaboletos.transporte.Empresa;

import java.io.Serializable;

public class Horario implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer codigoHorario;

	private String horaHorario;

	private Character sentidoHorario;

	private Localidade destinoHorario;

	private Localidade origemHorario;

	private Empresa codigoEmpresa;

	private Linha codigoLinha;

	private Integer div;

	public Horario() {
	}

	public Horario(Integer codigoHorario) {
		this.codigoHorario = codigoHorario;
	}

	public Integer getCodigoHorario() {
		return codigoHorario;
	}

	/**
	 * Left-pads to four characters by prefixing "0000" and then dropping as many leading
	 * characters as the code has digits; 57 gives "000057" minus two characters, which is "0057".
	 * A code longer than four digits keeps only its last four, so 12345 gives "2345", and a null
	 * code throws NullPointerException.
	 */
	public String getCodigoHorarioFormatado() {
		return "0000".concat(getCodigoHorario().toString()).substring(getCodigoHorario().toString().length());
	}

	public void setCodigoHorario(Integer codigoHorario) {
		this.codigoHorario = codigoHorario;
	}

	public String getHoraHorario() {
		return horaHorario;
	}

	/**
	 * Pads the stored time to four characters the same way, then inserts a colon after the first
	 * two, so "830" becomes "0830" and then "08:30". A null time throws NullPointerException, and
	 * a time longer than four characters keeps only its last four.
	 */
	public String getHoraHorarioFormatado() {
		String hora = "0000".concat(getHoraHorario()).substring(getHoraHorario().length());
		return hora.substring(0, 2).concat(":").concat(hora.substring(2, 4));
	}

	public void setHoraHorario(String horaHorario) {
		this.horaHorario = horaHorario;
	}

	public Character getSentidoHorario() {
		return sentidoHorario;
	}

	public void setSentidoHorario(Character sentidoHorario) {
		this.sentidoHorario = sentidoHorario;
	}

	public Localidade getDestinoHorario() {
		return destinoHorario;
	}

	public void setDestinoHorario(Localidade destinoHorario) {
		this.destinoHorario = destinoHorario;
	}

	public Localidade getOrigemHorario() {
		return origemHorario;
	}

	public void setOrigemHorario(Localidade origemHorario) {
		this.origemHorario = origemHorario;
	}

	public Empresa getCodigoEmpresa() {
		return codigoEmpresa;
	}

	public void setCodigoEmpresa(Empresa codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}

	public Linha getCodigoLinha() {
		return codigoLinha;
	}

	public void setCodigoLinha(Linha codigoLinha) {
		this.codigoLinha = codigoLinha;
	}

	public Integer getDiv() {
		return div;
	}

	/**
	 * A null div yields ten N characters; otherwise the value is left-padded with zeros to ten
	 * digits, so 123 gives "0000000123".
	 */
	public String getDivFormatado() {
		if (div == null) {
			return "NNNNNNNNNN";
		}
		return "0000000000".concat(getDiv().toString()).substring(getDiv().toString().length());
	}

	public void setDiv(Integer div) {
		this.div = div;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Horario horario = (Horario) o;

		if (codigoHorario != null ? !codigoHorario.equals(horario.codigoHorario) : horario.codigoHorario != null)
			return false;
		if (horaHorario != null ? !horaHorario.equals(horario.horaHorario) : horario.horaHorario != null)
			return false;
		if (sentidoHorario != null ? !sentidoHorario.equals(horario.sentidoHorario) : horario.sentidoHorario != null)
			return false;
		if (destinoHorario != null ? !destinoHorario.equals(horario.destinoHorario) : horario.destinoHorario != null)
			return false;
		if (origemHorario != null ? !origemHorario.equals(horario.origemHorario) : horario.origemHorario != null)
			return false;
		if (codigoEmpresa != null ? !codigoEmpresa.equals(horario.codigoEmpresa) : horario.codigoEmpresa != null)
			return false;
		if (codigoLinha != null ? !codigoLinha.equals(horario.codigoLinha) : horario.codigoLinha != null)
			return false;
		return !(div != null ? !div.equals(horario.div) : horario.div != null);

	}

	/**
	 * Combines the same eight fields as equals, in the same order, with the multiply-by-31 scheme
	 * and null counted as 0, which keeps the hash consistent with equals.
	 */
	@Override
	public int hashCode() {
		int result = codigoHorario != null ? codigoHorario.hashCode() : 0;
		result = 31 * result + (horaHorario != null ? horaHorario.hashCode() : 0);
		result = 31 * result + (sentidoHorario != null ? sentidoHorario.hashCode() : 0);
		result = 31 * result + (destinoHorario != null ? destinoHorario.hashCode() : 0);
		result = 31 * result + (origemHorario != null ? origemHorario.hashCode() : 0);
		result = 31 * result + (codigoEmpresa != null ? codigoEmpresa.hashCode() : 0);
		result = 31 * result + (codigoLinha != null ? codigoLinha.hashCode() : 0);
		result = 31 * result + (div != null ? div.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Shows only the code and the raw time, so 57 and "830" give "57-830"; null fields print
		// as null.
		return codigoHorario + "-" + horaHorario;
	}
	
	

}
