/*
 * Exports the chosen routes as an XML file and sends it to the browser as a download. executa
 * builds a GerarXMLExportacaoSGTI that writes the file, and the generator calls back into
 * getDadosTrecho, getDadosReceita and getDadosViagemExtra for its data. Each of those runs one SQL
 * statement built from the ids of the routes selected in the controller. The controller's start
 * and end dates are bound as the named parameters data_inicio and data_fim. All three queries
 * share the single connection passed in at construction, and the controller's widgets are read
 * again each time a query is built.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.sgti;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.EspecializaLista;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.activation.MimetypesFileTypeMap;

import org.zkoss.zul.Filedownload;

public class ExecutarExportacaoSGTI {

	private RelatorioExportacaoSGTIController controller;
	
	private Connection connection;
	
	public ExecutarExportacaoSGTI(RelatorioExportacaoSGTIController controller, Connection connection) {
		this.controller = controller;
		this.connection = connection;
	}

	public void executa() throws IOException {
		GerarXMLExportacaoSGTI geradorXML = new GerarXMLExportacaoSGTI(controller, this);
		// gerar() throws when generation fails, so only a complete file is downloaded.
		File arquivoXml = geradorXML.gerar();
		downloadArquivo(arquivoXml);
	}
	
	/**
	 * Nothing is sent, and no message is shown, if the file does not exist. The content type is
	 * looked up from the temp file's name, while the browser always receives the fixed name
	 * Exportacao_SGTI.xml.
	 */
	private void downloadArquivo(File file) throws IOException {
		if(file.exists()) {
			FileInputStream inputStream = new FileInputStream(file);
			Filedownload.save(inputStream,  new MimetypesFileTypeMap().getContentType(file), "Exportacao_SGTI.xml");			
		}
	}

	protected ResultSet getDadosTrecho() throws SQLException {
		return obtemInstrucaoSqlParametrizada(getQueryTrechosPorLinha()).executeQuery();
	}

	protected ResultSet getDadosReceita() throws SQLException {
		return obtemInstrucaoSqlParametrizada(getQueryReceitasPorLinha()).executeQuery();
	}
	
	protected ResultSet getDadosViagemExtra() throws SQLException {
		return obtemInstrucaoSqlParametrizada(getQueryViagensExtrasPorLinha()).executeQuery();
	}

	/**
	 * The statement is scroll-insensitive because the generator calls beforeFirst and scans each
	 * result set again for every route. A forward-only cursor would fail on the second route. Both
	 * bounds pass through DateUtil.inicioFecha before they are turned into Timestamps.
	 */
	private NamedParameterStatement obtemInstrucaoSqlParametrizada(String instrucaoSQL) throws SQLException {
		NamedParameterStatement stmt = new NamedParameterStatement(connection, instrucaoSQL, ResultSet.TYPE_SCROLL_INSENSITIVE);
		stmt.setTimestamp("data_inicio", new Timestamp(DateUtil.inicioFecha(controller.getDataInicial().getValue()).getTime()));
		stmt.setTimestamp("data_fim", new Timestamp(DateUtil.inicioFecha(controller.getDataFinal().getValue()).getTime()));
		return stmt;
	}
	
	/**
	 * Gives one row per route, direction, origin code, destination code and section sequence. The
	 * count of sold tickets comes from the subquery, which keeps only tickets with status 'V' and
	 * no cancellation reason, matched on run, run date, origin and route. Because of the left join
	 * and coalesce, a section with no tickets still appears, with qtde 0. A stop with no code
	 * gives a null code. Rows are ordered by route and then sequence, so the generator's Trecho
	 * tags come out in that order.
	 */
	private String getQueryTrechosPorLinha() {
		StringBuilder query = new StringBuilder();
		query.append("select sum(coalesce(bo.qtde, 0)) as qtde, ");
		query.append("r.indsentidoida, ");
		query.append("pco.codigo cod_origem, pcd.codigo cod_destino, ");
		query.append("r.ruta_id, ct.numsecuencia "); 
		query.append("from corrida_tramo ct ");
		query.append("inner join corrida c on ct.corrida_id = c.corrida_id ");
		query.append("                    and ct.feccorrida  = c.feccorrida ");
		query.append("inner join ruta_combinacion rc on ct.tramo_id = rc.tramo_id "); 
		query.append("inner join ruta r on rc.ruta_id = r.ruta_id ");
		query.append("left join parada_cod_orgaoconcedente pco on ct.origen_id = pco.parada_id ");
		query.append("left join parada_cod_orgaoconcedente pcd on ct.destino_id = pcd.parada_id ");
		query.append("left join ( ");
		query.append("			select count(*) qtde, corrida_id, ");
		query.append("			feccorrida, origen_id, ruta_id ");
		query.append("			from boleto b ");
		query.append("			where b.indstatusboleto = 'V'  ");
		query.append("			and b.motivocancelacion_id is null ");
		query.append("			group by corrida_id, feccorrida, "); 
		query.append("			origen_id, ruta_id) bo on ct.corrida_id = bo.corrida_id ");                        
		query.append("			                        and ct.feccorrida = bo.feccorrida "); 
		query.append("			                        and ct.origen_id = bo.origen_id ");
		query.append("			                        and r.ruta_id = bo.ruta_id ");
		// The id text from getIdsRuta is placed straight into the IN list. The controller starts
		// an export only when at least one line is selected.
		query.append("where r.ruta_id in(" + getIdsRuta() + ") ");
		query.append("and ct.feccorrida between :data_inicio and :data_fim ");
		query.append("group by r.indsentidoida, ");
		query.append("pco.codigo, pcd.codigo, ");
		query.append("r.ruta_id, ct.numsecuencia ");
		query.append("order by r.ruta_id, ct.numsecuencia ");
		return query.toString();
	}

	/**
	 * Sums preciopagado per route, using the same ticket filter as the section query. A route with
	 * no matching tickets gets no row, and the generator then falls back to zero.
	 */
	private String getQueryReceitasPorLinha() {
		StringBuilder query = new StringBuilder();
		query.append("select sum(b.preciopagado) receita, b.ruta_id ");
		query.append("from boleto b ");
		query.append("where b.indstatusboleto = 'V'   ");
		query.append("and b.motivocancelacion_id is null ");
		query.append("and b.ruta_id in(" + getIdsRuta() + ") ");
		query.append("and b.feccorrida between :data_inicio and :data_fim ");
		query.append("group by b.ruta_id ");
		return query.toString();
	}
	
	/**
	 * The rows are not grouped, so each run with tiposervicio_id 2 in the range becomes one
	 * ViagemExtra tag. Each row carries the day of the month and the departure time formatted as
	 * hh24:mi.
	 */
	private String getQueryViagensExtrasPorLinha() {
		StringBuilder query = new StringBuilder();
		query.append("select r.ruta_id, r.indsentidoida, ");
		query.append("extract(day from c.fechorsalida) dia, ");
		query.append("to_char(c.fechorsalida, 'hh24:mi') horario ");
		query.append("from corrida c ");
		query.append("inner join ruta r on c.ruta_id = r.ruta_id ");
		query.append("where c.feccorrida between :data_inicio and :data_fim ");
		query.append("and c.tiposervicio_id = 2 ");
		query.append("and r.ruta_id in(" + getIdsRuta() + ") ");
		return query.toString();
	}
	
	/**
	 * Rebuilt on every call, so each of the three queries reads the current contents of the
	 * selected-lines listbox. Ids are taken through the getRutaId accessor named here.
	 */
	private String getIdsRuta() {
		EspecializaLista<Ruta> especializaLista = new EspecializaLista<Ruta>(Ruta.class, controller.getLinhaSelList(), "getRutaId");
		return especializaLista.obtemIds();
	}
}
