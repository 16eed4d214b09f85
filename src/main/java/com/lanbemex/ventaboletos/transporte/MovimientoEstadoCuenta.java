/*
 * Carries one MovimientoEstadoCuenta row as plain values: origen, destino, tipo_movimiento and
 * status, two dates kept as Strings, and cargos, creditos and saldo_acumulado kept as Integers. It
 * has no logic and no equals or hashCode, so instances compare by identity.
 */
package com.lanbemex.ventaboletos.transporte;

public class MovimientoEstadoCuenta {

	private String origen;
	private String tipo_movimiento;
	private String destino;
	private String fecha_operacion;
	/**
	 * This field, creditos and saldo_acumulado are boxed Integers, so a missing amount is null;
	 * unboxing one into an int throws NullPointerException.
	 */
	private Integer cargos;
	private Integer creditos;
	private String status;
	private String fecha_corrida;
	private Integer saldo_acumulado;
	
	public MovimientoEstadoCuenta() {}

	/**
	 * Arguments are positional and several share a type, so swapping cargos and creditos, or the
	 * two date strings, still compiles and stores the values in the wrong fields.
	 */
	public MovimientoEstadoCuenta(String origen, String tipo_movimiento,
			String destino, String fecha_operacion, Integer cargos,
			Integer creditos, String status, String fecha_corrida,
			Integer saldo_acumulado) {
		super();
		this.origen = origen;
		this.tipo_movimiento = tipo_movimiento;
		this.destino = destino;
		this.fecha_operacion = fecha_operacion;
		this.cargos = cargos;
		this.creditos = creditos;
		this.status = status;
		this.fecha_corrida = fecha_corrida;
		this.saldo_acumulado = saldo_acumulado;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getTipo_movimiento() {
		return tipo_movimiento;
	}

	public void setTipo_movimiento(String tipo_movimiento) {
		this.tipo_movimiento = tipo_movimiento;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getFecha_operacion() {
		return fecha_operacion;
	}

	public void setFecha_operacion(String fecha_operacion) {
		this.fecha_operacion = fecha_operacion;
	}

	public Integer getCargos() {
		return cargos;
	}

	public void setCargos(Integer cargos) {
		this.cargos = cargos;
	}

	public Integer getCreditos() {
		return creditos;
	}

	public void setCreditos(Integer creditos) {
		this.creditos = creditos;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFecha_corrida() {
		return fecha_corrida;
	}

	public void setFecha_corrida(String fecha_corrida) {
		this.fecha_corrida = fecha_corrida;
	}

	public Integer getSaldo_acumulado() {
		return saldo_acumulado;
	}

	public void setSaldo_acumulado(Integer saldo_acumulado) {
		this.saldo_acumulado = saldo_acumulado;
	}
	
}
