/*
 * Declares the data access used to build ArquivoRemessa files from FechamentoBoleto records and to
 * apply DetalheRetorno entries to them, on top of GenericDAO with a Long id. There is one remessa
 * method per bank. findBanco returns a String for an Empresa. obtenerTodosParaRemessa returns the
 * FechamentoBoleto list for the same Empresa, date range and reimprimir flag that the remessa
 * methods take. atualizaRemessa receives an Empresa together with an ArquivoRemessa that has
 * already been produced.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public interface RemessaCNABBancosDAO extends GenericDAO<FechamentoBoleto, Long> {

	public String findBanco(Empresa empresa);

	/**
	 * All eight remessa methods share this signature and declare throws Exception. Each takes
	 * reimprimir as a boxed Boolean, which can be null.
	 */
	public ArquivoRemessa remessaBradesco(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;

	public ArquivoRemessa remessaSantander(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;

	public ArquivoRemessa remessaSicoob(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;

	ArquivoRemessa remessaCaixa(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;

	ArquivoRemessa remessaMercantil(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;

	ArquivoRemessa remessaItau(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;

	ArquivoRemessa remessaBancoBrasil(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;

	ArquivoRemessa remessaSafra(Empresa empresa, Date inicial, Date fin, Boolean reimprimir)
			throws Exception;
	
	public List<FechamentoBoleto> obtenerTodosParaRemessa(Empresa empresa, Date inicial, Date fin, Boolean reimprimir);

	public List<Empresa> getEmpresas();

	/**
	 * Returns a boxed Boolean instead of a primitive boolean and declares throws Exception.
	 */
	public Boolean atualizaRemessa(Empresa empresa, ArquivoRemessa arquivoRemessa) throws Exception;

	public FechamentoBoleto obtenerFechamentoBoletoPorNossoNumero(String nossoNumero, Integer cod);

	/**
	 * Both quitar overloads may throw SQLException.
	 */
	public boolean quitarFechamentoBoleto(Long fechamentoboletoId, Integer usuarioId, DetalheRetorno detalheRetorno) throws SQLException;

	public FechamentoBoleto obtenerFechamentoBoletoPorId(Integer idBoletoFechamento);

	/**
	 * Overload with the parameters in the reverse order and without the boleto id.
	 */
	public boolean quitarFechamentoBoleto(DetalheRetorno detalheRetorno, Integer usuarioId) throws SQLException;
}
