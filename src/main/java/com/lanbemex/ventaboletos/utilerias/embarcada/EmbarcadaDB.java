/*
 * Keeps a local SQLite database for onboard ticket sales: it loads reference data such as states,
 * localities, classes, schedules, companies, payment forms, lines, operators, fares and device
 * settings, and reads operators and sales back out. One shared instance holds the database
 * directory, set through definirPath, and most public methods open their own connection through
 * conectaSQLite and close it before returning. sincronizar loads the tables in a fixed order,
 * clears the reference tables first when sequenciaServico is 0, and empties the cash and sales
 * tables at the end. Most sincronizar* helpers ask a matching verifica*JaSincronizado query
 * whether a key is already stored and insert only when it is not. baixaVendas reads sales together
 * with their joined descriptions, and excluirVendasImpressas then deletes them by ticket number
 * and clears the cash tables once no sales remain.
 */
package com.lanbemex.ventaboletos.utilerias.embarcada;

import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaCategoria;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaClasse;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaDetalheHorario;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaEmpresa;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaEstado;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaFormaPagamento;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaHorario;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaLinha;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaLocalidade;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaOperacao;
import com.lanbemex.ventaboletos.transporte.DadosEmbarcadaOperador;
import com.lanbemex.ventaboletos.transporte.ItensDadosEmbarcadaSincronizar;
import com.lanbemex.ventaboletos.transporte.PassagemEmbarcadaVO;
import com.lanbemex.ventaboletos.transporte.UsuarioEmbarcadaVO;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmbarcadaDB {

	private static final Logger log = LoggerFactory.getLogger(EmbarcadaDB.class);
	/**
	 * Shared instance, created by the first call to getInstance and returned by every later call.
	 */
	private static EmbarcadaDB INSTANCE = null;
	/**
	 * Directory holding the SQLite files, shared by every connection this instance opens; it is
	 * null until definirPath is called.
	 */
	private String pathDB = null;

	/**
	 * Creates the instance on first use only; later calls return that same object, so a path set
	 * through definirPath applies to every caller.
	 */
	public static EmbarcadaDB getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EmbarcadaDB();
		}
		return INSTANCE;
	}

	/**
	 * Must be called before any connection is opened. While pathDB is null, StringBuilder.append
	 * writes the text "null" into the JDBC URL in place of a directory.
	 */
	public void definirPath(String path) {
		this.pathDB = path;
	}

	/**
	 * Loads the SQLite JDBC driver by class name and opens the database file inside pathDB. A null
	 * or false isBPE selects embarcada_venda.db, and only Boolean.TRUE selects VendaEmbarcada.db.
	 * Every call inside this class passes null.
	 */
	public Connection conectaSQLite(Boolean isBPE) {
		String className = "org.sqlite.JDBC";
		Connection connection = null;
		String nomeBanco = Boolean.TRUE.equals(isBPE) ? "VendaEmbarcada.db" : "embarcada_venda.db";

		try {
			Class.forName(className);
			// The URL is the prefix, the directory, the platform separator and the file name; with
			// pathDB "/dados" on Unix it becomes "jdbc:sqlite:/dados/embarcada_venda.db".
			connection = DriverManager
					.getConnection(new StringBuilder("jdbc:sqlite:").append(pathDB).append(File.separator).append(nomeBanco).toString());
			return connection;
		} catch (Exception e) {
			log.error(e.getMessage(), e);

			return null;
		}

	}

	/**
	 * Reports whether the venda table holds at least one row. It reuses isPossuiRegistros on a
	 * fresh statement and closes both statement and connection before returning.
	 */
	public boolean isVendasAbertas() throws SQLException {
		Connection conn = conectaSQLite(null);
		Statement stm = conn.createStatement();

		boolean retorno = isPossuiRegistros(stm);

		stm.close();
		conn.close();

		return retorno;
	}

	/**
	 * Collects each distinct div value stored in horario. An empty table gives an empty list, and
	 * rs.getInt turns a NULL div into 0.
	 */
	public List<Integer> numDIVDispositivo() throws SQLException {
		Connection conn = conectaSQLite(null);
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT DISTINCT e.div");
		sb.append(" FROM horario e");

		ResultSet rs = null;

		// When the query fails, for example because the horario table does not exist on the device
		// database, the error is logged and null is returned. That is distinct from the empty list
		// returned for a table with no rows.
		try {
			rs = stm.executeQuery(sb.toString());
		} catch (SQLException e) {
			log.error("Erro ao obter Div na tabela de hor\u00ef\u00bf\u00bdrios. Verique se existe a tabela de hor\u00ef\u00bf\u00bdrios no aplicativo do celular.", e);
			return null;
		}

		List<Integer> numdivsDispositivo = new ArrayList<Integer>();

		while (rs.next()) {
			numdivsDispositivo.add(rs.getInt("div"));
		}

		rs.close();
		stm.close();
		conn.close();

		return numdivsDispositivo;
	}

	/**
	 * Loads a full batch of synchronisation data. When sequenciaServico is 0 it first clears the
	 * reference tables, so a series of calls can share one cleared database. It then fills each
	 * table in turn, resets the venda sequence, writes the PDA settings row and finally empties
	 * the cash and sales tables. A null sequenciaServico fails on unboxing before anything is
	 * written.
	 */
	public void sincronizar(ItensDadosEmbarcadaSincronizar dados, Integer quantidade, boolean taxaEmbarque, boolean cancelaBilhete, boolean exigeCPF,
			boolean exigeRJ, boolean exigeNome, String ecf, String md5, String limiteBilhete, String limiteDias, String avisoBilhete, String avisoDias,
			Long agenciaId, String idMEE, boolean cobraPedagio, boolean cobraOutros, boolean padraoSeguro, String poltronaFixa, String tabelaPreco,
			String limiteDIV, String avisoDIV, Integer sequenciaServico) throws SQLException {
		Connection conn = conectaSQLite(null);

		// Only the call with sequence 0 clears the tables. Later calls in the same series add to
		// them, and the existence checks skip keys an earlier call already stored.
		if (sequenciaServico == 0) {
			limpaDadosParaSincronizacao(conn);
		}

		sincronizarEstados(conn, dados.getEstados());
		sincronizarLocalidades(conn, dados.getLocalidades());
		sincronizarClasses(conn, dados.getClasses());
		sincronizarDetalheHorarios(conn, dados.getDetalheHorarios());
		sincronizarEmpresas(conn, dados.getEmpresas());
		sincronizarFormasPagamento(conn, dados.getFormasPagamento());
		sincronizarHorarios(conn, dados.getHorarios(), quantidade);
		sincronizarLinhas(conn, dados.getLinhas());
		sincronizarOperadores(conn, dados.getOperadores());
		sincronizarOperacoes(conn, dados.getOperacoes());
		sincronizarSequence(conn, dados.getUltimoNumeroBilhete());
		sincronizarTipoPagamento(conn, dados.getCategorias());
		// agenciaId is turned into text here and parsed back with Integer.parseInt inside
		// sincronizarPDA, so it must fit in an int. The numeric string settings must also parse as
		// integers, or a NumberFormatException stops the load after the earlier tables were
		// written.
		sincronizarPDA(conn, taxaEmbarque, cancelaBilhete, exigeCPF, exigeRJ, exigeNome, ecf, md5, limiteBilhete, limiteDias, avisoBilhete, avisoDias,
				agenciaId.toString(), idMEE, cobraPedagio, cobraOutros, padraoSeguro, poltronaFixa, tabelaPreco, limiteDIV, avisoDIV);

		// Runs on every call, whatever the sequence number, so any sale, trip, withdrawal or cash
		// record left on the device is removed after each synchronisation.
		limparCaixa(conn);

		conn.close();

	}

	/**
	 * Deletes the rows of every reference table that sincronizar fills, except tipopagamento, and
	 * removes the PDA row too, so sincronizarPDA will insert it again.
	 */
	private void limpaDadosParaSincronizacao(Connection conn) throws SQLException {
		limpaDetalheHorarios(conn);
		limpaEmpresas(conn);
		limpaEstados(conn);
		limpaFormasPagamento(conn);
		limpaHorarios(conn);
		limpaLinhas(conn);
		limpaLocalidades(conn);
		limpaOperacoes(conn);
		limpaOperadores(conn);
		limpaPDA(conn);
		limpaClasses(conn);
	}

	/**
	 * Sets the div column of each horario in dados to numdiv. If sincronizar was called earlier
	 * with the same dados, sincronizarHorarios has already cut the horarios list down to its last
	 * element, so only that horario is updated.
	 */
	public void sincronizarDiv(ItensDadosEmbarcadaSincronizar dados, Integer numdiv) throws SQLException {
		Connection conn = conectaSQLite(null);
		sincronizarDiv(conn, dados.getHorarios(), numdiv);

		conn.close();
	}

	/**
	 * Empties the cash, trip, withdrawal and sale tables on the given connection without closing
	 * it.
	 */
	private void limparCaixa(Connection conn) throws SQLException {
		Statement stm = conn.createStatement();

		stm.execute("delete from caixa;");
		stm.execute("delete from viagem;");
		stm.execute("delete from sangria;");
		stm.execute("delete from venda;");

		stm.close();
	}

	private void limpaOperadores(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from operador;");
		stm.close();
	}

	/**
	 * Builds a SELECT for the given operator id and reports true when a returned row carries that
	 * same id. No matching row leaves the result false, and this pattern repeats in each
	 * verifica*JaSincronizado method below.
	 */
	private Boolean verificaOperadorJaSincronizado(Connection conn, Integer codOperador) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM operador e");
		sb.append(" WHERE e.operador_id =").append(codOperador);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("operador_id");
			existe = c.equals(codOperador);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Inserts each operator whose id is not already in operador. Name and password go through
	 * escapaAspas so that embedded quotes stay inside the SQL literal, and only the id is logged.
	 */
	private void sincronizarOperadores(Connection conn, List<DadosEmbarcadaOperador> operadores) throws SQLException {
		String insert;
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaOperador dado : operadores) {
			if (!verificaOperadorJaSincronizado(conn, dado.getOperadorId())) {
				insert = String.format(
						"INSERT INTO operador (operador_id,operador_name,operador_senha,operador_tipo,operador_ativo) VALUES (%d, '%s','%s', %d, %d);",
						dado.getOperadorId(), escapaAspas(dado.getNome()), escapaAspas(dado.getSenha()), dado.getTipo(), dado.getAtivo());

				log.info("INSERT INTO operador: operador_id={}", dado.getOperadorId());
				stm.execute(insert);
			}
		}

		stm.close();
	}

	private void limpaOperacoes(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from operacao;");
		stm.close();
	}

	/**
	 * Looks up codLinha in the linha table, not in operacao, and reports whether that line is
	 * stored.
	 */
	private Boolean verificaOperacoesJaSincronizado(Connection conn, Integer codLinha) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM linha e");
		sb.append(" WHERE e.codigo_linha =").append(codLinha);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_linha");
			existe = c.equals(codLinha);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Inserts one operacao row per fare entry. No existence check runs here, so repeated calls
	 * without a prior clear add the same rows again unless a table constraint rejects them.
	 */
	private void sincronizarOperacoes(Connection conn, List<DadosEmbarcadaOperacao> operacoes) throws SQLException {
		String insert, paisId;
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaOperacao dado : operacoes) {
			// A null country id stays null, and %s then writes the text null inside the quotes of
			// the SQL literal.
			paisId = dado.getPaisId() == null ? null : dado.getPaisId().toString();

			// Company, class and the money values are written as quoted text. The trip distance is
			// written unquoted after its decimal comma becomes a point, so "12,5" becomes 12.5.
			// The three ICMS flags go through BooleanToInt, so null counts as 0.
			insert = String.format(
					"INSERT INTO operacao (codigo_linha,origem_id,destino_id,codigo_empresa,codigo_classe,valor_tarifa,valor_taxa,valor_seguro,valor_pedagio,valor_outros,codigo_pais,distancia_trecho,icms_taxa,icms_pedagio,icms_tarifa, codigo_horario) VALUES (%d, %d, %d, '%s','%s', '%s', '%s', '%s', '%s', '%s', '%s', %s, %d,%d,%d,%d);",
					dado.getLinhaId(), dado.getOrigemId(), dado.getDestinoId(), dado.getEmpresaId().toString(), dado.getClasseId().toString(),
					dado.getTarifa(), dado.getTaxa(), dado.getSeguro(), dado.getPedagio(), dado.getOutros(), paisId,
					dado.getDistanciaTrecho().toString().replace(",", "."), BooleanToInt(dado.getICMSTaxa()), BooleanToInt(dado.getICMSPedagio()),
					BooleanToInt(dado.getICMSTarifa()), dado.getCorridaId());

			stm.execute(insert);
		}

		stm.close();
	}

	/**
	 * Runs one UPDATE per horario on the caller's connection, setting div to numDiv for that
	 * codigo_horario. The caller still owns the connection and closes it.
	 */
	private void sincronizarDiv(Connection conn, List<DadosEmbarcadaHorario> horarios, Integer numDiv) throws SQLException {
		Statement stm = null;
		stm = conn.createStatement();

		for (DadosEmbarcadaHorario dadosEmbarcadaHorario : horarios) {
			stm.execute(String.format("UPDATE horario SET div = %d WHERE codigo_horario = %d;)", numDiv, dadosEmbarcadaHorario.getHorarioId()));
		}

		stm.close();
	}

	private void limpaPDA(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from pda;");
		stm.close();
	}

	/**
	 * Checks whether a pda row with the given id is already stored. sincronizarPDA only ever asks
	 * for id 1.
	 */
	private Boolean verificaPDAJaSincronizado(Connection conn, Integer codPDA) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM pda e");
		sb.append(" WHERE e.pda_id =").append(codPDA);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("pda_id");
			existe = c.equals(codPDA);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Writes the single settings row with pda_id 1, but only when no such row exists. After a
	 * clear at sequence 0 it is written anew, while later calls keep the existing row. Booleans
	 * become 0 or 1, text settings are escaped, numeric strings are parsed as int, and
	 * venda_realtime is always 0.
	 */
	private void sincronizarPDA(Connection conn, boolean taxaEmbarque, boolean cancelaBilhete, boolean exigeCPF, boolean exigeRJ, boolean exigeNome,
			String ecf, String md5, String limiteBilhete, String limiteDias, String avisoBilhete, String avisoDias, String agenciaId, String idMEE,
			boolean cobraPedagio, boolean cobraOutros, boolean padraoSeguro, String poltronaFixa, String tabelaPreco, String limiteDIV, String avisoDIV)
			throws SQLException {
		Statement stm = null;
		stm = conn.createStatement();

		if (!verificaPDAJaSincronizado(conn, 1)) {
			// The parameters are not listed in column order: exigeRJ fills informar_rg and
			// exigeCPF fills informar_cpf, and limiteDIV and avisoDIV sit between the other limit
			// and warning values, matching the column list.
			stm.execute(String.format(
					"INSERT INTO PDA (pda_id,padrao_embarque,cancela_bilhete,informar_rg,informar_cpf,informar_nome,md5,ecf,limite_bilhete,limite_div,limite_dias,aviso_bilhete,aviso_div,aviso_dias,agencia,id_mee,cobra_pedagio,cobra_outros,padrao_seguro,url_central_emissao,poltrona_fixa,tabela_preco, venda_realtime) VALUES ( 1,%d,%d,%d,%d,%d,'%s','%s',%d,%d,%d,%d,%d,%d,%d,'%s', %d , %d , %d ,'%s',%d,'%s',%d );",
					BooleanToInt(taxaEmbarque), BooleanToInt(cancelaBilhete), BooleanToInt(exigeRJ), BooleanToInt(exigeCPF), BooleanToInt(exigeNome) , escapaAspas(md5), escapaAspas(ecf), Integer.parseInt(limiteBilhete), Integer.parseInt(limiteDIV), Integer.parseInt(limiteDias), Integer.parseInt(avisoBilhete), Integer.parseInt(avisoDIV), Integer.parseInt(avisoDias), Integer.parseInt(agenciaId), escapaAspas(idMEE), BooleanToInt(cobraPedagio), BooleanToInt(cobraOutros), BooleanToInt(padraoSeguro), "http://10.20.30.10:8130/CentralEmissaoServidor/", Integer.parseInt(poltronaFixa), escapaAspas(tabelaPreco), BooleanToInt(Boolean.FALSE)));
			stm.close();
		}
	}

	/**
	 * Sets the stored AUTOINCREMENT counter for venda in SQLite's sqlite_sequence table. With 500,
	 * the next venda row inserted with an automatic key gets 501, so numbering continues from the
	 * last ticket.
	 */
	private void sincronizarSequence(Connection conn, Long ultimoNumeroBilhete) throws SQLException {
		Statement stm = null;
		stm = conn.createStatement();
		stm.execute(String.format("UPDATE sqlite_sequence SET seq = %d WHERE name = 'venda';)", ultimoNumeroBilhete));
		stm.close();
	}

	private void limpaLinhas(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from linha;");
		stm.close();
	}

	/**
	 * Reports whether a linha row with the given codigo_linha is stored.
	 */
	private Boolean verificaLinhaJaSincronizado(Connection conn, Integer codLinha) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM linha e");
		sb.append(" WHERE e.codigo_linha =").append(codLinha);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_linha");
			existe = c.equals(codLinha);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Inserts each line not yet present and also removes the handled entries from the caller's
	 * list. The loop runs over a copy, so removing from the original does not disturb the
	 * iteration.
	 */
	private void sincronizarLinhas(Connection conn, List<DadosEmbarcadaLinha> linhas) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		// An entry is removed only while the original list has more than one element. With [A, B,
		// C], A and B are removed and C stays, so the caller is left holding only the last line;
		// an empty list does nothing.
		for (DadosEmbarcadaLinha dado : new ArrayList<DadosEmbarcadaLinha>(linhas)) {
			if (linhas.size() > 1) {
				linhas.remove(dado);
			}

			if (!verificaLinhaJaSincronizado(conn, dado.getLinhaId())) {
				stm.execute(
						String.format("INSERT INTO linha (codigo_linha,descricao,codigo_empresa, prefixo, icms_taxa, icms_pedagio,icms_tarifa) VALUES (%d, '%s','%s', '%s', %d,%d,%d);",
								dado.getLinhaId(), escapaAspas(dado.getDescricao()), dado.getEmpresaId().toString(), escapaAspas(dado.getPrefixo()),
								BooleanToInt(dado.getICMSTaxa()), BooleanToInt(dado.getICMSPedagio()), BooleanToInt(dado.getICMSTarifa())));

			}
		}

		stm.close();
	}

	private void limpaHorarios(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from Horario;");
		stm.close();
	}

	/**
	 * Reads every horario row on a connection the caller supplies and leaves that connection open.
	 * The div value is read as text, so a NULL div gives null rather than 0.
	 */
	public List<DadosEmbarcadaHorario> buscaHorariosSincronizados(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM horario e");

		ResultSet rs = stm.executeQuery(sb.toString());

		List<DadosEmbarcadaHorario> horariosSincronizados = new ArrayList<DadosEmbarcadaHorario>();

		DadosEmbarcadaHorario horario = null;
		while (rs.next()) {
			horario = new DadosEmbarcadaHorario();

			horario.setDestino(rs.getInt("destino_horario"));
			horario.setEmpresaId(rs.getInt("codigo_empresa"));
			horario.setHora(rs.getString("hora_horario"));
			horario.setHorarioId(rs.getInt("codigo_horario"));
			horario.setLinhaId(rs.getInt("codigo_linha"));
			horario.setOrigem(rs.getInt("origem_horario"));
			horario.setSentido(rs.getString("sentido_horario"));
			horario.setNumdiv(rs.getString("div"));
			horariosSincronizados.add(horario);
		}

		rs.close();
		stm.close();

		return horariosSincronizados;
	}

	private Boolean verificaHorarioJaSincronizado(Connection conn, Integer codHorario) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM horario e");
		sb.append(" WHERE e.codigo_horario =").append(codHorario);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_horario");
			existe = c.equals(codHorario);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Same copy-and-remove loop as sincronizarLinhas, leaving only the last horario in the
	 * caller's list. The colon is stripped from the time, so "08:30" is stored as "0830".
	 */
	private void sincronizarHorarios(Connection conn, List<DadosEmbarcadaHorario> horarios, Integer quantidade) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaHorario dado : new ArrayList<DadosEmbarcadaHorario>(horarios)) {
			if (horarios.size() > 1) {
				horarios.remove(dado);
			}

			if (!verificaHorarioJaSincronizado(conn, dado.getHorarioId())) {
				stm.execute(String.format(
						"INSERT INTO horario (codigo_horario,codigo_linha,codigo_empresa,origem_horario,destino_horario,hora_horario,sentido_horario) VALUES (%d, %d, '%s', %d, %d, '%s', '%s');",
						dado.getHorarioId(), dado.getLinhaId(), dado.getEmpresaId().toString(), dado.getOrigem(), dado.getDestino(),
						escapaAspas(dado.getHora().replace(":", "")), escapaAspas(dado.getSentido())));

			}
		}

		stm.close();
	}

	private void limpaFormasPagamento(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from formapagamento;");
		stm.close();
	}

	private Boolean verificaFormaPagamentoJaSincronizado(Connection conn, Integer codFormaPagamento) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM formapagamento e");
		sb.append(" WHERE e.codigo_forma_pagamento =").append(codFormaPagamento);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_forma_pagamento");
			existe = c.equals(codFormaPagamento);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Same copy-and-remove loop as sincronizarLinhas. The payment-form id and factor are written
	 * as quoted text, and each existence check uses the id as given.
	 */
	private void sincronizarFormasPagamento(Connection conn, List<DadosEmbarcadaFormaPagamento> formasPagamento) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaFormaPagamento dado : new ArrayList<DadosEmbarcadaFormaPagamento>(formasPagamento)) {
			if (formasPagamento.size() > 1) {
				formasPagamento.remove(dado);
			}

			if (!verificaFormaPagamentoJaSincronizado(conn, dado.getFormaPagamentoId())) {
				stm.execute(String.format("INSERT INTO formapagamento (codigo_forma_pagamento,descricao,fator) VALUES ('%s', '%s', '%s');",
						dado.getFormaPagamentoId(), escapaAspas(dado.getDescricao()), dado.getFator().toString()));

			}
		}

		stm.close();
	}

	private void limpaEmpresas(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from empresa;");
		stm.close();
	}

	private Boolean verificaEmpresaJaSincronizado(Connection conn, Integer codEmpresa) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM empresa e");
		sb.append(" WHERE e.codigo_empresa =").append(codEmpresa);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_empresa");
			existe = c.equals(codEmpresa);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Same copy-and-remove loop as sincronizarLinhas, leaving only the last company in the
	 * caller's list. Every text column is escaped, and the company id is written as quoted text.
	 */
	private void sincronizarEmpresas(Connection conn, List<DadosEmbarcadaEmpresa> empresas) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaEmpresa dado : new ArrayList<DadosEmbarcadaEmpresa>(empresas)) {
			if (empresas.size() > 1) {
				empresas.remove(dado);
			}

			if (!verificaEmpresaJaSincronizado(conn, dado.getEmpresaId())) {
				stm.execute(String.format(
						"INSERT INTO empresa (codigo_empresa,nome,inscricao_estadual,cnpj, endereco,inscricao_municipal,sac) VALUES ('%s', '%s', '%s', '%s', '%s', '%s', '%s');",
						dado.getEmpresaId().toString(), escapaAspas(dado.getNome()), escapaAspas(dado.getInscricaoEstadual()), escapaAspas(dado.getCnpj()),
						escapaAspas(dado.getEndereco()), escapaAspas(dado.getInscricaoMunicipal()), escapaAspas(dado.getSac())));

			}
		}

		stm.close();
	}

	private void limpaDetalheHorarios(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from detalhehorario;");
		stm.close();
	}

	/**
	 * Uses bound parameters and treats any returned row as a match. The key is the pair of
	 * schedule id and locality sequence, so one schedule can hold many detail rows.
	 */
	private Boolean verificaDetalheHorarioJaSincronizado(Connection conn, Integer codHorario, Integer sequencia) throws SQLException {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM detalhehorario e");
		sb.append(" WHERE e.codigo_horario = ?");
		sb.append(" AND e.sequencia_da_localidade = ?");
		PreparedStatement stm = conn.prepareStatement(sb.toString());
		stm.setObject(1, codHorario);
		stm.setObject(2, sequencia);
		ResultSet rs = stm.executeQuery();

		Boolean existe = rs.next();

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Inserts each detail row whose schedule and sequence pair is not yet present. The caller's
	 * list is left unchanged.
	 */
	private void sincronizarDetalheHorarios(Connection conn, List<DadosEmbarcadaDetalheHorario> detalheHorarios) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaDetalheHorario dado : detalheHorarios) {
			if (!verificaDetalheHorarioJaSincronizado(conn, dado.getHorarioId(), dado.getSequencia())) {
				stm.execute(String.format("INSERT INTO detalhehorario (sequencia_da_localidade,codigo_horario,localidade_id) VALUES (%d, %d, %d);",
						dado.getSequencia(), dado.getHorarioId(), dado.getLocalidadeId()));
			}
		}

		stm.close();
	}

	private void limpaClasses(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from classe;");
		stm.close();
	}

	private Boolean verificaClasseJaSincronizado(Connection conn, Integer codClasse) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM classe e");
		sb.append(" WHERE e.codigo_classe =").append(codClasse);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_classe");
			existe = c.equals(codClasse);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Inserts each class whose id is not yet stored. The id is written as quoted text and the
	 * description is escaped.
	 */
	private void sincronizarClasses(Connection conn, List<DadosEmbarcadaClasse> classes) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaClasse dado : classes) {
			if (!verificaClasseJaSincronizado(conn, dado.getClasseId())) {
				stm.execute(String.format("INSERT INTO classe (codigo_classe,descricao) VALUES ('%s', '%s');", dado.getClasseId().toString(),
						escapaAspas(dado.getDescricao())));
			}
		}

		stm.close();
	}

	private void limpaEstados(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from estado;");
		stm.close();
	}

	private Boolean verificaEstadoJaSincronizado(Connection conn, Integer codEstado) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM estado e");
		sb.append(" WHERE e.codigo_estado =").append(codEstado);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_estado");
			existe = c.equals(codEstado);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Same copy-and-remove loop as sincronizarLinhas, leaving only the last state in the caller's
	 * list.
	 */
	private void sincronizarEstados(Connection conn, List<DadosEmbarcadaEstado> estados) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaEstado dado : new ArrayList<DadosEmbarcadaEstado>(estados)) {
			if (estados.size() > 1) {
				estados.remove(dado);
			}

			if (!verificaEstadoJaSincronizado(conn, dado.getEstadoId())) {
				// The ICMS rate is written unquoted with a decimal point, so "18,0" becomes 18.0,
				// and a null rate becomes the literal 00.0.
				stm.execute(String.format("INSERT INTO estado(codigo_estado,descricao,sigla,icms,codigo_empresa) VALUES (%d, '%s', '%s', %s, %d);",
						dado.getEstadoId(), escapaAspas(dado.getDescricao()), escapaAspas(dado.getSigla()), dado.getIcmsIE() != null ? dado.getIcmsIE().toString().replace(",", ".") : "00.0",
						dado.getEmpresaId()));
			}
		}

		stm.close();
	}
	
	/**
	 * Reports whether a tipopagamento row with the given code is stored.
	 */
	private Boolean verificaTipoPagamentoJaSincronizado(Connection conn, Integer codigoTipoPagamento) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT tp.*");
		sb.append(" FROM tipopagamento tp");
		sb.append(" WHERE tp.codigo_tipo_pagamento =").append(codigoTipoPagamento);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("codigo_tipo_pagamento");
			existe = c.equals(codigoTipoPagamento);
		}

		rs.close();
		stm.close();

		return existe;		
	}

	/**
	 * Ignores the given list and always tries to insert the fixed row with code 1, description
	 * NORMAL, factor 0.0 and every discount flag 0.
	 */
	private void sincronizarTipoPagamento(Connection conn, List<DadosEmbarcadaCategoria> tipoPagamentoLit) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();


		// limpaDadosParaSincronizacao never clears tipopagamento, so the row from an earlier run
		// stays in place. If the table rejects a second row with the same code, that SQLException
		// is printed and the synchronisation goes on.
		try {
				stm.execute(String.format("INSERT INTO tipopagamento(codigo_tipo_pagamento, descricao, fator, exige_documento, desconta_taxa, desconta_seguro, desconta_pedagio, desconta_outros) VALUES (%d, '%s', '%s', %d, %d, %d, %d, %d);",
						1, "NORMAL", "0.0", 0, 0, 0, 0, 0));
		} catch (SQLException e) {
			e.printStackTrace();
		}
			
		
		stm.close();
	}

	private void limpaLocalidades(Connection conn) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		stm.execute("delete from localidade;");
		stm.close();
	}

	private Boolean verificaLocalidadeJaSincronizado(Connection conn, Integer codLocalidade) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT e.*");
		sb.append(" FROM localidade e");
		sb.append(" WHERE e.localidade_id =").append(codLocalidade);
		ResultSet rs = stm.executeQuery(sb.toString());

		Boolean existe = Boolean.FALSE;
		while (rs.next()) {
			Integer c = rs.getInt("localidade_id");
			existe = c.equals(codLocalidade);
		}

		rs.close();
		stm.close();

		return existe;
	}

	/**
	 * Inserts each locality whose id is not yet stored, linking it to its state code. The caller's
	 * list is left unchanged.
	 */
	private void sincronizarLocalidades(Connection conn, List<DadosEmbarcadaLocalidade> localidades) throws SQLException {
		Statement stm = null;

		stm = conn.createStatement();

		for (DadosEmbarcadaLocalidade dado : localidades) {
			if (!verificaLocalidadeJaSincronizado(conn, dado.getLocalidadeId())) {
				stm.execute(String.format("INSERT INTO localidade(localidade_id,cidade,codigo_estado) VALUES (%d, '%s', %d);", dado.getLocalidadeId(),
						escapaAspas(dado.getDescricao()), dado.getEstadoId()));
			}
		}

		stm.close();
	}

	/**
	 * Maps true to 1, and both false and null to 0, for the integer flag columns.
	 */
	private Integer BooleanToInt(Boolean value) {
		return value == null || value.equals(Boolean.FALSE) ? 0 : 1;
	}

	// Duplica aspas simples para que o valor possa ser usado dentro de um literal SQL
	private String escapaAspas(Object valor) {
		// Example: D'Oeste becomes D''Oeste. A null value stays null, and String.format then
		// prints it as the text null.
		return valor == null ? null : valor.toString().replace("'", "''");
	}

	/**
	 * Returns the operators whose password is not the empty string. A NULL password also fails the
	 * <> comparison in SQL, so those operators are left out too.
	 */
	public List<UsuarioEmbarcadaVO> baixaUsuarios() throws SQLException {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT operador_id, operador_name, operador_senha");
		sb.append(" FROM operador");
		sb.append(" WHERE operador_senha <> ''");

		Connection conn = conectaSQLite(null);

		Statement stm = conn.createStatement();

		ResultSet rs = stm.executeQuery(sb.toString());

		List<UsuarioEmbarcadaVO> list = new ArrayList<UsuarioEmbarcadaVO>(0);

		UsuarioEmbarcadaVO usuario = null;

		while (rs.next()) {
			usuario = new UsuarioEmbarcadaVO();
			usuario.setUsuarioId(rs.getInt("operador_id"));
			usuario.setNome(rs.getString("operador_name"));
			usuario.setSenha(rs.getString("operador_senha"));

			list.add(usuario);
		}

		rs.close();
		stm.close();
		conn.close();

		return list;
	}

	/**
	 * Reads every stored sale with the descriptions of its origin, destination, line and class,
	 * its trip date, operator name, ECF value and schedule div. It fills one PassagemEmbarcadaVO
	 * per row and marks each as not yet printed.
	 */
	public List<PassagemEmbarcadaVO> baixaVendas(String dispositivoID) throws SQLException, ParseException {
		// Every text date column read below must match this pattern, or parse throws the
		// ParseException this method declares.
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSS");
		StringBuilder sb = new StringBuilder();

		sb.append(
				" select a.*, v.data_viagem, b.cidade as 'descricao_origem', c.cidade as 'descricao_destino', d.descricao  as 'descricao_linha', e.descricao as 'descricao_classe', o.operador_name, p.ecf, h.div as numDIV");
		sb.append(" from venda a");
		sb.append(" inner join localidade b on a.origem_id = b.localidade_id");
		sb.append(" inner join localidade c on a.destino_id = c.localidade_id");
		sb.append(" inner join linha d on a.codigo_linha = d.codigo_linha");
		sb.append(" inner join classe e on a.codigo_classe = e.codigo_classe");
		sb.append(" inner join horario h on a.codigo_horario = h.codigo_horario");
		sb.append(" inner join viagem v on v.id_viagem = a.viagem_fechada_id");
		sb.append(" inner join operador o on o.operador_id = a.operador_id");
		// All the joins are inner joins, so a sale with no matching locality, line, class,
		// schedule, trip, operator or PDA row is left out of the result.
		sb.append(" inner join pda p on p.pda_id = a.pda_id");

		Connection conn = conectaSQLite(null);

		Statement stm = conn.createStatement();

		ResultSet rs = stm.executeQuery(sb.toString());

		List<PassagemEmbarcadaVO> ls = new ArrayList<PassagemEmbarcadaVO>();
		PassagemEmbarcadaVO embarcada = null;

		while (rs.next()) {
			embarcada = new PassagemEmbarcadaVO();
			embarcada.setClasse(rs.getString("codigo_classe"));
			embarcada.setNumeroBilhete(rs.getInt("numero_bilhete"));
			embarcada.setNumDIV(rs.getString("numDIV"));
			embarcada.setCodigoHorario(rs.getInt("codigo_horario"));
			embarcada.setCodigoSessao(rs.getInt("codigo_sessao"));
			embarcada.setCodigoVeiculo(rs.getString("codigo_veiculo"));
			embarcada.setCodigoVenda(rs.getString("codigo_venda"));
			embarcada.setDataAberturaCaixa(dataFormat.parse(rs.getString("data_abertura_caixa")));
			embarcada.setDataAberturaVenda(dataFormat.parse(rs.getString("data_abertura_venda")));
			embarcada.setDataAberturaViagem(dataFormat.parse(rs.getString("data_abertura_viagem")));
			embarcada.setDestino(rs.getInt("destino_id"));
			embarcada.setDocumentoRG(rs.getString("documento_rg"));
			embarcada.setDocumentoCPF(rs.getString("documento_cpf"));
			embarcada.setNomePassageiro(rs.getString("nome_passageiro"));
			// codigo_empresa is read as text and converted to Integer, so a non-numeric value
			// throws NumberFormatException.
			embarcada.setEmpresaId(new Integer(rs.getString("codigo_empresa")));
			embarcada.setHoraAberturaCaixa(dataFormat.parse(rs.getString("hora_abertura_caixa")));
			embarcada.setHoraAberturaVenda(dataFormat.parse(rs.getString("hora_abertura_venda")));
			embarcada.setHoraFechamento(rs.getDate("hora_fechamento"));
			embarcada.setLinha(rs.getInt("codigo_linha"));
			embarcada.setOperador(rs.getInt("operador_id"));
			embarcada.setOrigem(rs.getInt("origem_id"));
			embarcada.setPda(rs.getInt("pda_id"));
			embarcada.setTipoVenda(rs.getString("tipo_venda"));
			embarcada.setValorOutros(rs.getString("valor_outros") == null ? null : new BigDecimal(rs.getString("valor_outros")));
			embarcada.setValorPedagio(rs.getString("valor_pedagio") == null ? null : new BigDecimal(rs.getString("valor_pedagio")));
			embarcada.setValorSeguro(rs.getString("valor_seguro") == null ? null : new BigDecimal(rs.getString("valor_seguro")));
			embarcada.setValorTaxaEmbarque(rs.getString("valor_taxa_embarque") == null ? null : new BigDecimal(rs.getString("valor_taxa_embarque")));
			embarcada.setValorTotalBilhete(rs.getString("valor_total_bilhete") == null ? null : new BigDecimal(rs.getString("valor_total_bilhete")));
			embarcada.setVendaCancelada(rs.getBoolean("venda_cancelada"));
			embarcada.setDescricaoDestino(rs.getString("descricao_destino"));
			embarcada.setDescricaoLinha(rs.getString("descricao_linha"));
			embarcada.setDescricaoOrigem(rs.getString("descricao_origem"));
			embarcada.setDataViagem((dataFormat.parse(rs.getString("data_viagem"))));
			embarcada.setOperadorCVE(rs.getString("operador_name"));
			// The device id is parsed as a Long once for every row, so it must be numeric whenever
			// at least one sale is returned.
			embarcada.setDispositivoID(new Long(dispositivoID));
			embarcada.setEcf(rs.getString("ecf"));
			embarcada.setImpresso(Boolean.FALSE);

			ls.add(embarcada);
		}

		rs.close();
		stm.close();
		conn.close();

		return ls;
	}

	/**
	 * Deletes the given tickets and their closed trips. When no sales remain afterwards, it also
	 * empties caixa and sangria. A null or empty list deletes no sales, but the cash tables are
	 * still cleared if venda is already empty.
	 */
	public void excluirVendasImpressas(List<PassagemEmbarcadaVO> passagens) throws SQLException {
		String deleteVenda = null;
		String deleteViagem = null;

		if (passagens != null && passagens.size() > 0) {
			StringBuilder sbNumerosBilhete = new StringBuilder("(");
			for (PassagemEmbarcadaVO passagem : passagens) {
				sbNumerosBilhete.append(passagem.getNumeroBilhete().toString());
				sbNumerosBilhete.append(", ");
			}

			// Each ticket number is followed by ", ", and the last two characters are then cut off
			// before ")" is added. With tickets 10 and 11, "(10, 11, " becomes "(10, 11)".
			String inNumerosBilhete = sbNumerosBilhete.substring(0, sbNumerosBilhete.length() - 2).concat(")");

			deleteVenda = new StringBuilder("DELETE FROM venda WHERE numero_bilhete in ").append(inNumerosBilhete).append(";").toString();
			// The trip ids are found through a subquery on venda, so the trip delete has to run
			// while those sale rows still exist.
			deleteViagem = new StringBuilder("DELETE FROM viagem WHERE id_viagem in (SELECT viagem_fechada_id FROM venda WHERE numero_bilhete in ")
					.append(inNumerosBilhete).append(");").toString();

		}

		Connection conn = conectaSQLite(null);
		Statement stm = conn.createStatement();

		if (deleteVenda != null) {
			// The trip delete runs first, because once the sales are gone its subquery would match
			// nothing and the trips would remain.
			stm.execute(deleteViagem);
		}

		if (deleteViagem != null) {
			stm.execute(deleteVenda);
		}

		// Uses the same statement to count the remaining sales, so a sale left on the device keeps
		// its cash records.
		boolean possuiRegistros = isPossuiRegistros(stm);

		if (!possuiRegistros) {
			stm.execute("delete from caixa;");
			stm.execute("delete from sangria;");
		}

		stm.close();
		conn.close();
	}

	/**
	 * Runs a COUNT over venda, which always yields exactly one row, and returns true when that
	 * count is above zero. The result set is closed, but the statement is left to the caller.
	 */
	private boolean isPossuiRegistros(Statement stm) throws SQLException {
		boolean retorno = false;

		ResultSet rs = stm.executeQuery("SELECT COUNT(*) AS quantidade FROM venda");

		if (rs.getInt("quantidade") > 0) {
			retorno = true;
		}

		rs.close();

		return retorno;
	}
	
	/**
	 * Returns the price-table setting from the pda table, which sincronizarPDA fills with a single
	 * row whose id is 1.
	 */
	public String tabelaPrecoPDA() throws SQLException {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT tabela_preco");
		sb.append(" FROM pda");
		
		Connection conn = conectaSQLite(null);
		Statement stm = conn.createStatement();
		
		ResultSet rs = stm.executeQuery(sb.toString());
		
		String tabelaPreco = rs.getString("tabela_preco");

		rs.close();
		stm.close();
		conn.close();

		return tabelaPreco;
	}

}
