/*
 * Declares bank-return import. A reader takes an in-memory byte stream and an Empresa and returns
 * a String, and two save overloads take a DetalheRetorno and may throw SQLException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.blocos.DetalheRetorno;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;

public interface ImportacaoRetornoBancarioService {

	public String lerArquivo(ByteArrayInputStream arquivo, Empresa empresa);

	public boolean salvarRetornoBancario(DetalheRetorno detalhe, Integer empresaId, Integer usuarioId) throws SQLException;

	/**
	 * Overload taking one Integer in place of the separate empresa and usuario ids.
	 */
	public boolean salvarRetornoBancario(DetalheRetorno retornoBancario, Integer i) throws SQLException;

}
