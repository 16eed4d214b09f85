/*
 * Contract for ticket printers: print one or several tickets, print a list together with the
 * sale's amounts, user, sale type and reprint flag, and print a prepaid voucher for a named
 * customer.
 */
package com.lanbemex.ventaboletos.utilerias.impresion;

import com.lanbemex.ventaboletos.seguridad.Usuario;
import com.lanbemex.ventaboletos.utilerias.impresion.boleto.Boleto;
import com.lanbemex.ventaboletos.utilerias.impresion.boleto.prepago.DatosBoletoPrepago;

import java.math.BigDecimal;
import java.util.List;

public interface ImpresoraBoleto {

	public void imprimir(List<Boleto> boletos) throws Exception;
	public void imprimir(Boleto boleto) throws Exception;
	public void imprimeVoucher(List<DatosBoletoPrepago> datos, String nombre, String apellido, Usuario usuario) throws Exception;
	/**
	 * Full-sale variant: amounts, discount percentage, user and sale type travel with the ticket
	 * list, and reimpresion marks the print as a reprint.
	 */
	public void imprimir(List<Boleto> boletos, BigDecimal subtotal, BigDecimal total, Float porcentajeDescuento, Usuario usuario, Integer tipoVenta, boolean[] indicadores, Boolean reimpresion) throws Exception;

}
