/*
 * Holds one loyalty-points movement for a client: card and client ids, the client's name parts,
 * the movement type, the points granted, removed and bonified, the balances, and the user and date
 * of the operation. Three point counters are primitive ints carrying an XStream converter
 * annotation, so they are 0 rather than null until set. The rest are wrappers or Strings that stay
 * null until set. No method derives or cross-checks any value.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemRedencionSA {
	
	/**
	 * tarjetaFidelidad and numtarjeta are separate Long fields, and clienteFidelidad (Long) and
	 * clienteId (Integer) are separate too; nothing keeps the members of either pair in step.
	 */
	private Long tarjetaFidelidad;
	private String nombcliente;
	private String apellidopaterno;
	private String apellidomaterno;
	private String tipoMovimientoDesc;
	private Integer cantpuntosotorga;
	private Integer cantpuntoselimina;
	private Integer saldoAcumulado;
	/**
	 * The annotation makes XStream use IntegerStringNullConverter for this field; because the
	 * field is a primitive int it can never be null in the object and is 0 until set.
	 */
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private int puntosPendientes;
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private int puntosUtilizados;
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private int puntosDisponibles;
	/**
	 * fecoperacion and fecBonificados are Strings, so no date parsing or format check happens
	 * here.
	 */
	private String fecoperacion;
	private String descUsuario;
	private Long clienteFidelidad;
	/**
	 * tipoMovimiento (Integer), tipomovimiento_id (Byte) and tipoMovimientoDesc are three
	 * independent fields; setting one does not update the others.
	 */
	private Integer tipoMovimiento;
	/**
	 * usuarioId, descUsuario and nombreUsuario are likewise independent, so a caller must fill
	 * each one it needs.
	 */
	private Integer usuarioId;
	private Integer cantpuntosoBonificados;
	private String fecBonificados;
	private Integer clienteId;
	private Long numtarjeta;
	/**
	 * A Byte holds only -128 to 127, so callers narrowing a larger id into it lose its high bits.
	 */
	private Byte tipomovimiento_id;
	private String nombreUsuario;
	
	public Long getTarjetaFidelidad() {
		return tarjetaFidelidad;
	}
	public void setTarjetaFidelidad(Long tarjetaFidelidad) {
		this.tarjetaFidelidad = tarjetaFidelidad;
	}
	
	public String getNombcliente() {
		return nombcliente;
	}
	public void setNombcliente(String nombcliente) {
		this.nombcliente = nombcliente;
	}
	public String getApellidopaterno() {
		return apellidopaterno;
	}
	public void setApellidopaterno(String apellidopaterno) {
		this.apellidopaterno = apellidopaterno;
	}
	public String getApellidomaterno() {
		return apellidomaterno;
	}
	public void setApellidomaterno(String apellidomaterno) {
		this.apellidomaterno = apellidomaterno;
	}
	public String getTipoMovimientoDesc() {
		return tipoMovimientoDesc;
	}
	public void setTipoMovimientoDesc(String tipoMovimientoDesc) {
		this.tipoMovimientoDesc = tipoMovimientoDesc;
	}
	public Integer getCantpuntosotorga() {
		return cantpuntosotorga;
	}
	public void setCantpuntosotorga(Integer cantpuntosotorga) {
		this.cantpuntosotorga = cantpuntosotorga;
	}
	public Integer getCantpuntoselimina() {
		return cantpuntoselimina;
	}
	public void setCantpuntoselimina(Integer cantpuntoselimina) {
		this.cantpuntoselimina = cantpuntoselimina;
	}
	public Integer getSaldoAcumulado() {
		return saldoAcumulado;
	}
	public void setSaldoAcumulado(Integer saldoAcumulado) {
		this.saldoAcumulado = saldoAcumulado;
	}
	public int getPuntosPendientes() {
		return puntosPendientes;
	}

	public void setPuntosPendientes(int puntosPendientes) {
		this.puntosPendientes = puntosPendientes;
	}

	public int getPuntosUtilizados() {
		return puntosUtilizados;
	}

	public void setPuntosUtilizados(int puntosUtilizados) {
		this.puntosUtilizados = puntosUtilizados;
	}

	public int getPuntosDisponibles() {
		return puntosDisponibles;
	}

	public void setPuntosDisponibles(int puntosDisponibles) {
		this.puntosDisponibles = puntosDisponibles;
	}
	public String getFecoperacion() {
		return fecoperacion;
	}
	public void setFecoperacion(String fecoperacion) {
		this.fecoperacion = fecoperacion;
	}
	public String getDescUsuario() {
		return descUsuario;
	}
	public void setDescUsuario(String descUsuario) {
		this.descUsuario = descUsuario;
	}
	public Long getClienteFidelidad() {
		return clienteFidelidad;
	}
	public void setClienteFidelidad(Long clienteFidelidad) {
		this.clienteFidelidad = clienteFidelidad;
	}
	public Integer getTipoMovimiento() {
		return tipoMovimiento;
	}
	public void setTipoMovimiento(Integer tipoMovimiento) {
		this.tipoMovimiento = tipoMovimiento;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	
	public Integer getCantpuntosoBonificados() {
		return cantpuntosoBonificados;
	}
	public void setCantpuntosoBonificados(Integer cantpuntosoBonificados) {
		this.cantpuntosoBonificados = cantpuntosoBonificados;
	}
	public String getFecBonificados() {
		return fecBonificados;
	}
	public void setFecBonificados(String fecBonificados) {
		this.fecBonificados = fecBonificados;
	}
	
	public Integer getClienteId() {
		return clienteId;
	}
	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}
	
	
	public Long getNumtarjeta() {
		return numtarjeta;
	}
	public void setNumtarjeta(Long numtarjeta) {
		this.numtarjeta = numtarjeta;
	}
	
	
	public Byte getTipomovimiento_id() {
		return tipomovimiento_id;
	}
	
	public void setTipomovimiento_id(Byte tipomovimiento_id) {
		this.tipomovimiento_id = tipomovimiento_id;
	}
	
	public String getNombreUsuario() {
		return nombreUsuario;
	}
	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}
	
	
	
}
