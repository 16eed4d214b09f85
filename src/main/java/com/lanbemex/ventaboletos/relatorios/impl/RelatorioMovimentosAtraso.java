/*
 * Builds a Jasper report of points of sale that have overdue movement days in one month, given as
 * the "competencia" parameter in MM/yyyy form. The constructor installs a data source whose
 * initDados reads the filters into fields and then runs processarRelatorio. That method first maps
 * each point of sale to the days it has CAJA cut-offs, then loads the points and computes each
 * one's overdue days as a set of day-of-month numbers. One of two CONFERENCIA passes then rewrites
 * those days, points left with no days are dropped, and the sorted list is wrapped in a
 * JRBeanCollectionDataSource. The fields set by definirFiltros and the day map must be filled
 * before the later steps read them.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.comissao.MovimentosAtrasoVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds its filters and intermediate day map in instance fields, so each report run goes through
 * initDados on one instance.
 */
public class RelatorioMovimentosAtraso extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioMovimentosAtraso.class);
	/**
	 * Stays null when no company was chosen, which drops the company condition from every query.
	 */
	private Integer empresaId;
	/**
	 * Only set by definirFiltros when the parameter is present and not -1; null means every point
	 * of sale.
	 */
	private Integer puntoventaId;
	/**
	 * First and last day of the competencia month, set by definirFiltros. Because every query is
	 * bounded by them, a day-of-month number identifies a unique date in this report.
	 */
	private Date dataInicial;
	private Date dataFinal;
	private String competencia;
	private MovimentosAtrasoVO.SituacaoDiaMovimento status;
	/**
	 * Point of sale id mapped to the day numbers ("dd") on which it has an active CAJA cut-off. It
	 * is rebuilt by carregarDiasComMovimentos and read by carregarDiasMovimento.
	 */
	private Map<Integer, Set<Integer>> diasComMovimentos;
	private List<MovimentosAtrasoVO> lsDadosRelatorio;

	public RelatorioMovimentosAtraso(final Map<String, Object> parametros, final Connection conexao) throws Exception {
		super(parametros, conexao);
		// The anonymous DataSource receives this report, which it exposes as relatorio, so
		// initDados reads the same connection and parameter map.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				// Must run first: the queries below read dataInicial, dataFinal, empresaId and
				// puntoventaId from the fields it sets.
				definirFiltros(relatorio.getParametros());
				Boolean tipoRelatorio = (Boolean) relatorio.getParametros().get("eTipoConferencia");
				// Assigns the outer field as well, so getLsDadosRelatorio returns the same list
				// that backs the Jasper data source.
				lsDadosRelatorio = processarRelatorio(conexao, tipoRelatorio);
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}

	private List<MovimentosAtrasoVO> processarRelatorio(Connection conexao, Boolean eTipoConferencia) throws ParseException {
		// Must precede iniciarDados, because carregarDiasMovimento intersects each point's overdue
		// days with this map.
		carregarDiasComMovimentos(conexao);
		List<MovimentosAtrasoVO> lsDadosRelatorio = iniciarDados(conexao, eTipoConferencia);
		if (eTipoConferencia) {
			// CASO SEJA EXIBIR APENAS PONTOS DE VENDA QUE ESTAO EM PENDENCIA DE CONFERENCIA
			processarConfenciasNaoFinalizada(conexao, lsDadosRelatorio);
		} else {
			// CASO SEJA EXIBIR AS PENDENCIAS DE COMISSAO
			processarDiasConferidos(conexao, lsDadosRelatorio);
		}
		// Both branches can leave a point with an empty day set, so the emptiness filter runs
		// after either one.
		removerMovimentosSemAtraso(lsDadosRelatorio);
		// Ordering comes from MovimentosAtrasoVO's own compareTo.
		Collections.sort(lsDadosRelatorio);
		return lsDadosRelatorio;
	}

	/**
	 * Processamento para casos das CPTs que possuem malotes pendentes de conferencia
	 */
	private void processarConfenciasNaoFinalizada(Connection conexao, List<MovimentosAtrasoVO> lsDadosRelatorio) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			StringBuilder sQuery = new StringBuilder();
			// Unlike the other queries, the point of sale is always a condition here, because the
			// query runs once per loaded point.
			sQuery.append("SELECT DISTINCT CO.DATAMOVIMENTO ")
				.append("FROM CONFERENCIA CO ")
				.append("JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = CO.PUNTOVENTA_ID ")
				.append("WHERE CO.ACTIVO = 1 ")
				.append("AND CO.DATAMOVIMENTO BETWEEN :dataInicial AND :dataFinal ")
				.append("AND CO.INDMALOTERECEBIDO = 1 ")
				.append("AND CO.INDCONFERIDO = 0 ")
				.append(empresaId != null ? "AND CO.EMPRESA_ID = :empresaId " : "")
				.append("AND CO.PUNTOVENTA_ID = :puntoventaId ")
				.append("ORDER BY CO.DATAMOVIMENTO");

			// Replaces the overdue days computed by iniciarDados. In this mode the days kept are
			// those with a received but unconferred malote, not days past their deadline.
			for (MovimentosAtrasoVO movimento : lsDadosRelatorio) {
				movimento.setDiasEmAtraso(new HashSet<Integer>());

				log.info(sQuery.toString());

				// Fecha a consulta da iteracao anterior antes de abrir uma nova
				if (rset != null) {
					// The statement is recreated on every iteration, so the previous result set
					// and statement are closed here; the finally block only closes the last pair.
					rset.close();
				}
				if (stmt != null) {
					stmt.close();
				}

				stmt = new NamedParameterStatement(conexao, sQuery.toString());
				// This query binds empresaId when one was chosen and always binds movimento's
				// point of sale.
				if (empresaId != null) {
					stmt.setInt("empresaId", empresaId);
				}
				stmt.setInt("puntoventaId", movimento.getPuntoventaId());
				stmt.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
				stmt.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));

				rset = stmt.executeQuery();
				while (rset.next()) {
					Date data = DateUtil.normalizar(rset.getDate("DATAMOVIMENTO"));

					Calendar cal = Calendar.getInstance();
					cal.setTime(data);
					// Only the day of the month is stored, which is enough because the query range
					// lies within the competencia month.
					int day = cal.get(Calendar.DAY_OF_MONTH);
					movimento.getDiasEmAtraso().add(day);
				}
			}
		} catch (Exception e) {
			// A failure is logged and not rethrown, so points not yet reached keep the days set by
			// iniciarDados.
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Remover os registros de CPTs que nao prossuem pendencia de conferencia
	 */
	private void removerMovimentosSemAtraso(List<MovimentosAtrasoVO> lsDadosRelatorio) {
		// Collects entries first and removes them afterwards, since removing from the list inside
		// the for-each would throw ConcurrentModificationException.
		List<MovimentosAtrasoVO> lsMovimentosSemAtraso = new ArrayList<>();
		for (MovimentosAtrasoVO movimentosAtraso : lsDadosRelatorio) {
			// An entry counts as having no delay when its day set is null or empty.
			if (!(movimentosAtraso.getDiasEmAtraso() != null && !movimentosAtraso.getDiasEmAtraso().isEmpty())) {
				lsMovimentosSemAtraso.add(movimentosAtraso);
			}
		}
		// removeAll matches entries through MovimentosAtrasoVO's equals.
		lsDadosRelatorio.removeAll(lsMovimentosSemAtraso);
	}

	/**
	 * Processamento para casos de CPTs que apenas nao foram conferidos a comissao, porém
	 * estao liberadas para conferencia
	 */
	private void processarDiasConferidos(Connection conexao, List<MovimentosAtrasoVO> lsDadosRelatorio) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			StringBuilder sQuery = new StringBuilder();
			// Unlike the conference query, this one ignores INDCONFERIDO: any day with a received
			// malote is taken off the overdue set.
			sQuery.append("SELECT DISTINCT PV.PUNTOVENTA_ID, CO.DATAMOVIMENTO ")
				.append("FROM CONFERENCIA CO ")
				.append("JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = CO.PUNTOVENTA_ID ")
				.append("WHERE CO.ACTIVO = 1 ")
				.append("AND CO.DATAMOVIMENTO BETWEEN :dataInicial AND :dataFinal ")
				.append("AND CO.INDMALOTERECEBIDO = 1 ");
			if (empresaId != null) {
				sQuery.append("AND CO.EMPRESA_ID = :empresaId ");
			}
			if (puntoventaId != null && !puntoventaId.equals(-1)) {
				sQuery.append("AND CO.PUNTOVENTA_ID = :puntoventaId ");
			}
			sQuery.append("ORDER BY PV.PUNTOVENTA_ID, CO.DATAMOVIMENTO");

			log.info(sQuery.toString());

			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			if (empresaId != null) {
				stmt.setInt("empresaId", empresaId);
			}
			if (puntoventaId != null && !puntoventaId.equals(-1)) {
				stmt.setInt("puntoventaId", puntoventaId);
			}
			stmt.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
			stmt.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));

			rset = stmt.executeQuery();
			while (rset.next()) {
				// A probe object built from the row's point and date. Finding the report entry
				// relies on MovimentosAtrasoVO's equals for such an object.
				MovimentosAtrasoVO movimentosAtraso = new MovimentosAtrasoVO(rset.getInt("PUNTOVENTA_ID"), DateUtil.normalizar(rset.getDate("DATAMOVIMENTO")));
				if (lsDadosRelatorio.contains(movimentosAtraso)) {
					MovimentosAtrasoVO movimentosAtrasoAux = lsDadosRelatorio.get(lsDadosRelatorio.indexOf(movimentosAtraso));
					if (movimentosAtrasoAux.getDiasEmAtraso() != null && !movimentosAtrasoAux.getDiasEmAtraso().isEmpty()) {
						// Removes the row's day number from the entry's set. For example, a row
						// dated 07/03/2024 removes 7 from the set, so the day no longer counts as
						// overdue.
						movimentosAtrasoAux.getDiasEmAtraso().remove(DateUtil.getIntegerDate(movimentosAtraso.getDataMovimento(), "dd"));
					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Creates the empty sorted set for a point on first sight, so the get in
	 * carregarDiasComMovimentos never returns null.
	 */
	private void validarPuntoventaDiasComMovimentos(Integer puntoventaId) {
		if (!this.diasComMovimentos.containsKey(puntoventaId)) {
			this.diasComMovimentos.put(puntoventaId, new TreeSet<Integer>());
		}
	}

	/**
	 * Carregar em memoria todos os dias em que as CPs possuem movimentos de venda
	 */
	private void carregarDiasComMovimentos(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			StringBuilder sQuery = new StringBuilder();
			// The company filter goes through MARCA, because CAJA is tied to a company only by its
			// brand.
			sQuery.append("SELECT C.PUNTOVENTA_ID, C.FECCORTE ")
				.append("FROM CAJA C ")
				.append("INNER JOIN MARCA M ON C.MARCA_ID = M.MARCA_ID ")
				.append("WHERE C.ACTIVO = 1 ")
				.append("AND C.FECCORTE BETWEEN :dataInicial AND :dataFinal ");
			if (empresaId != null) {
				sQuery.append("AND M.EMPRESA_ID = :empresaId ");
			}
			if (this.puntoventaId != null && !this.puntoventaId.equals(-1)) {
				sQuery.append("AND C.PUNTOVENTA_ID = :puntoventaId ");
			}
			// Grouping collapses several cut-offs on the same date for a point into one row; the
			// set would absorb duplicates anyway.
			sQuery.append("GROUP BY C.PUNTOVENTA_ID, C.FECCORTE");

			log.info(sQuery.toString());

			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			if (empresaId != null) {
				stmt.setInt("empresaId", empresaId);
			}
			if (this.puntoventaId != null && !this.puntoventaId.equals(-1)) {
				stmt.setInt("puntoventaId", this.puntoventaId);
			}
			stmt.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
			stmt.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));

			rset = stmt.executeQuery();
			// The map is created only after the query executes. If the query throws, the field
			// keeps its previous value.
			diasComMovimentos = new HashMap<>();
			while (rset.next()) {
				Integer puntoventaId = rset.getInt("PUNTOVENTA_ID");
				Date feccorte = DateUtil.normalizar(rset.getDate("FECCORTE"));
				validarPuntoventaDiasComMovimentos(puntoventaId);
				diasComMovimentos.get(puntoventaId).add(DateUtil.getIntegerDate(feccorte, "dd"));
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	private List<MovimentosAtrasoVO> iniciarDados(Connection conexao, Boolean eTipoConferencia) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			List<MovimentosAtrasoVO> lsMovimentosAtrasoVOs = new ArrayList<>();

			StringBuilder sQuery = new StringBuilder();
			// NVL turns a missing transit setting into 0. INTERVALOFECHAMENTO has no NVL, but JDBC
			// getInt also reads SQL NULL as 0, so both parts of the deadline default to zero.
			sQuery.append("SELECT DISTINCT PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA, PV.NOMBPUNTOVENTA, NVL(FP.DIASEMTRANSITO,0) AS DIASEMTRANSITO, ")
				.append("ES.CVEESTADO AS UF, FP.INTERVALOFECHAMENTO, PVP.NOMBPUNTOVENTA AS NOMPUNTOVENTAPADRE, PV.NUMTELEFONOUNO ")
				.append("FROM PUNTO_VENTA PV ")
				.append("LEFT JOIN PUNTO_VENTA PVP ON PVP.PUNTOVENTA_ID = PV.PUNTOVENTAPADRE_ID ")
				.append("INNER JOIN PTOVTA_EMPRESA PTE ON PTE.PUNTOVENTA_ID = PV.PUNTOVENTA_ID ")
				.append("LEFT JOIN COLONIA CO ON CO.COLONIA_ID = PV.COLONIA_ID ")
				.append("LEFT JOIN CIUDAD CID ON CID.CIUDAD_ID = CO.CIUDAD_ID ")
				.append("LEFT JOIN ESTADO ES ON ES.ESTADO_ID = CID.ESTADO_ID ")
				.append("LEFT JOIN FECHAMENTO_PARAMPTOVTA FP ON FP.EMPRESA_ID = PTE.EMPRESA_ID AND PV.PUNTOVENTA_ID = FP.PUNTOVENTA_ID AND FP.ACTIVO = 1 ")
				.append("WHERE PV.ACTIVO = 1 ");
			if (empresaId != null) {
				sQuery.append("AND PTE.EMPRESA_ID = :empresaId ");
			}
			if (puntoventaId != null && !puntoventaId.equals(-1)) {
				sQuery.append("AND PV.PUNTOVENTA_ID = :puntoventaId ");
			}
			// Sorting by name only orders the rows as they load; processarRelatorio re-sorts the
			// final list.
			sQuery.append("ORDER BY PV.NOMBPUNTOVENTA ");

			log.info(sQuery.toString());

			stmt = new NamedParameterStatement(conexao, sQuery.toString());
			if (empresaId != null) {
				stmt.setInt("empresaId", empresaId);
			}
			if (puntoventaId != null && !puntoventaId.equals(-1)) {
				stmt.setInt("puntoventaId", puntoventaId);
			}

			rset = stmt.executeQuery();
			while (rset.next()) {
				MovimentosAtrasoVO movimentosAtraso = new MovimentosAtrasoVO();
				movimentosAtraso.setPuntoventaId(rset.getInt("PUNTOVENTA_ID"));
				movimentosAtraso.setNumPuntoVenta(rset.getString("NUMPUNTOVENTA"));
				movimentosAtraso.setNombpuntoventa(rset.getString("NOMBPUNTOVENTA"));
				movimentosAtraso.setCompetencia(competencia);
				movimentosAtraso.setDiasemtransito(rset.getInt("DIASEMTRANSITO"));
				movimentosAtraso.setIntervalofechamento(rset.getInt("INTERVALOFECHAMENTO"));
				movimentosAtraso.setNombpuntoventaPadre(rset.getString("NOMPUNTOVENTAPADRE"));
				movimentosAtraso.setUf(rset.getString("UF"));
				movimentosAtraso.setNumtelefonouno(rset.getString("NUMTELEFONOUNO"));
				// Needs diasComMovimentos already loaded, and competencia must be set before this
				// call because it reads it.
				carregarDiasMovimento(movimentosAtraso);
				// Conference mode keeps every point, since its days are rebuilt later; otherwise
				// only points with overdue days are kept.
				if (!movimentosAtraso.getDiasEmAtraso().isEmpty() || eTipoConferencia) {
					lsMovimentosAtrasoVOs.add(movimentosAtraso);
				}
			}

			return lsMovimentosAtrasoVOs;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (rset != null) {
					rset.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
		// Reached only after an exception was logged, so the caller gets null instead of a list.
		return null;
	}

	/**
	 * Carrega os dias da competencia que ja passaram do prazo de transito somado ao
	 * intervalo de fechamento, mantendo apenas os dias em que a CP possui movimentos
	 * na tabela CAJA
	 */
	private void carregarDiasMovimento(MovimentosAtrasoVO movimentosAtrasoBase) throws ParseException {
		movimentosAtrasoBase.setDiasEmAtraso(new TreeSet<Integer>());
		// The days of the month that are candidates for delay, as returned by
		// DateUtil.carregarDiasCompetencia.
		Set<Integer> diasCompetencia = DateUtil.carregarDiasCompetencia(movimentosAtrasoBase.getCompetencia(), null);
		Date dataAtual = DateUtil.normalizar(new Date());
		Integer diasEmTransito = movimentosAtrasoBase.getDiasemtransito() != null ? movimentosAtrasoBase.getDiasemtransito() : 0;
		// Deadline in days is transit time plus closing interval. For example, 2 transit days and
		// an interval of 5 give 7.
		diasEmTransito += movimentosAtrasoBase.getIntervalofechamento() != null ? movimentosAtrasoBase.getIntervalofechamento() : 0;
		for (Integer dia : diasCompetencia) {
			// Builds a date string such as "5/03/2024" from day 5 and competencia "03/2024", then
			// parses it with the dd/MM/yyyy pattern.
			Date dataMovimento = DateUtil.normalizar(DateUtil.getDateFromString(dia + "/" + movimentosAtrasoBase.getCompetencia(), "dd/MM/yyyy"));
			// Skips days after today, which cannot yet be late.
			if (dataAtual.compareTo(dataMovimento) >= 0) {
				// Strictly greater: with a deadline of 7, a day whose elapsed count is 8 is
				// overdue, but one at 7 is not.
				if (DateUtil.getElapsedDias(dataAtual, dataMovimento) > diasEmTransito.intValue()){
					movimentosAtrasoBase.getDiasEmAtraso().add(dia);
				}
			}
		}
		// Keeps only overdue days on which the point actually has a CAJA cut-off. A point missing
		// from the map ends with no days.
		if (diasComMovimentos.containsKey(movimentosAtrasoBase.getPuntoventaId())) {
			movimentosAtrasoBase.getDiasEmAtraso().retainAll(diasComMovimentos.get(movimentosAtrasoBase.getPuntoventaId()));
		} else {
			movimentosAtrasoBase.getDiasEmAtraso().clear();
		}
	}

	public void setLsDadosRelatorio(List<MovimentosAtrasoVO> lsDadosRelatorio) {
		// Only wraps the list for Jasper and does not store it in the field; initDados assigns the
		// field itself.
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	}

	/**
	 * Left empty because filters are read in initDados through definirFiltros.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	private void definirFiltros(Map<String, Object> parametros) throws ParseException {
		Integer puntoventaId = (Integer) parametros.get("puntoventaId");
		Integer empresaId = (Integer) parametros.get("empresaId");
		String competencia = (String) parametros.get("competencia");
		// Assigned even when absent, so a previous status is cleared when the parameter is
		// missing.
		status = (MovimentosAtrasoVO.SituacaoDiaMovimento) parametros.get("status");
		// Absent or blank parameters leave the previous field values in place; on a fresh instance
		// those values are null.
		if (StringUtils.isNotBlank(competencia)) {
			this.competencia = competencia;
		}
		if (empresaId != null) {
			this.empresaId = empresaId;
		}
		if (puntoventaId != null && !puntoventaId.equals(-1)) {
			this.puntoventaId = puntoventaId;
		}
		if (StringUtils.isNotBlank(competencia)) {
			String vetCompetencia[] = competencia.split("/");
			Calendar cal = Calendar.getInstance();
			// Calendar months are zero-based, so a competencia of "03/2024" sets MONTH to 2; the
			// day is set to 1 first, so the actual maximum is taken for the target month after
			// both sets.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(Calendar.MONTH, Integer.valueOf(vetCompetencia[0])-1);
			cal.set(Calendar.YEAR, Integer.valueOf(vetCompetencia[1]));

			// The actual minimum is always 1, so the start date is the first of the month, for
			// example "1/03/2024".
			dataInicial = DateUtil.inicioFecha(DateUtil.getDateFromString(cal.getActualMinimum(Calendar.DAY_OF_MONTH) + "/" + competencia, "dd/MM/yyyy"));
			// For competencia "02/2024" the maximum is 29, giving "29/02/2024"; for "04/2023" it
			// is 30.
			dataFinal = DateUtil.fimFecha(DateUtil.getDateFromString(cal.getActualMaximum(Calendar.DAY_OF_MONTH) + "/" + competencia, "dd/MM/yyyy"));
		}
		if (status != null) {
			// Writes back into the shared parameter map, so the status becomes visible to whatever
			// reads these parameters later under "statusFiltro".
			parametros.put("statusFiltro", status.toString());
		}
	}

	/**
	 * Returns null until initDados has run.
	 */
	public List<MovimentosAtrasoVO> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

}
