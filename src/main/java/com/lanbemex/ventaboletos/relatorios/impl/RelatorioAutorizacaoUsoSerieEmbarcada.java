/*
 * Turns an already loaded list of embedded-series control entities into report rows. initDados
 * copies each entity's id, company name, state code, series, current number, device description
 * and point-of-sale name into a map and adds it to dados in list order.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatorioAutorizacaoUsoSerieEmbarcada extends Relatorio
{
	public RelatorioAutorizacaoUsoSerieEmbarcada(
			 List<CtrlSerieEmbarcada> listaSerieEmbarcada,
			 Connection conexao,
			 HashMap<String, Object> parametros) throws Exception
	{
		super(parametros,conexao);
		setCustomDataSource(new ArrayDataSource(this)
		{
			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception
			{
				for(CtrlSerieEmbarcada c :listaSerieEmbarcada) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					
					dataResult.put("id",c.getCtrlSerieEmbarcadaId());
					dataResult.put("empresa",c.getEmpresa().getNombempresa());
					dataResult.put("uf",c.getEstado().getCveestado());
					dataResult.put("serieBPe",c.getSerie());
					dataResult.put("numeroBPe",c.getNumeroCorrente());
					// Only the device is null-checked, and a missing device becomes an empty
					// description; company, state and point of sale are dereferenced directly and
					// must be present.
					dataResult.put("descricao", c.getDispositivoEmbarcada() == null ? "" : c.getDispositivoEmbarcada().getDescricao());
					dataResult.put("puntoVenta",c.getPuntoventa().getNombpuntoventa());
					dados.add(dataResult);
				}

			}
		});
	}

	/**
	 * No-op override; the rows come from the list, not from parameters.
	 */
	@Override
	protected void processaParametros() throws Exception
	{

	}
}
