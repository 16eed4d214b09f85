package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ItemFiscalVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {
	@Autowired
	private DataSource dataSource;

	/**
	 * This reads fiscal rows for one company and returns one record per group of consecutive equal
	 * rows, each carrying its items. isDate chooses which pair of period parameters the SQL
	 * expects.
	 */
	private List<ImportacionFiscalVO> montarItensECF(Date dataDe, Date dataAte, Integer empresaId, Integer estadoId,
			Connection conn, String sql, boolean isDate) throws SQLException {
		ImportacionFiscalVO vo, itemVO = null;
		List<ImportacionFiscalVO> list = new ArrayList<ImportacionFiscalVO>();
		boolean todos = isEstadoTodos(estadoId);

		NamedParameterStatement stmt = new NamedParameterStatement(conn, sql);
		stmt.getStatement().setFetchSize(100);
		stmt.setInt("EMPRESA_ID", empresaId);
		if (isDate) {
			// The bounds are sent as text that covers whole days, from midnight at the start to
			// 23:59:59 at the end, so the SQL has to convert them in the same format.
			stmt.setString("DATE_INICIO", DateUtil.getStringDate(dataDe, "dd/MM/yyyy") + " 00:00:00");
			stmt.setString("DATE_FIM", DateUtil.getStringDate(dataAte, "dd/MM/yyyy") + " 23:59:59");
		} else {
			// The compact yyyyMMdd form is for SQL that compares dates stored as text in that
			// form.
			stmt.setString("STR_INICIO", DateUtil.getStringDate(dataDe, "yyyyMMdd"));
			stmt.setString("STR_FIM", DateUtil.getStringDate(dataAte, "yyyyMMdd"));
		}
		// ESTADO_ID is bound only for a single state. With "all states" the SQL must not contain
		// that parameter.
		if (!todos) {
			stmt.setInt("ESTADO_ID", estadoId);
		}

		vo = null;
		String codProduto = null;
		List<String> columns = new ArrayList<String>();

		// Column names are read from the statement metadata before it runs, so only columns the
		// SQL actually selects are read. The rest stay null.
		ResultSetMetaData rsMetaData = stmt.getStatement().getMetaData();
		for (int i = 1; i <= rsMetaData.getColumnCount(); i++) {
			// Names are lower-cased because the contains checks below use lower-case names.
			columns.add(rsMetaData.getColumnName(i).toLowerCase());
		}

		ResultSet rset = stmt.executeQuery();
		while (rset.next()) {
			itemVO = new ItemFiscalVO();
			((ItemFiscalVO) itemVO).setNumImpressora(columns.contains("numimpressora") ? rset.getString("numImpressora") : null);
			((ItemFiscalVO) itemVO).setCoo(columns.contains("coo") ? rset.getString("coo") : null);
			((ItemFiscalVO) itemVO).setBoletoId(columns.contains("boletoid") ? rset.getLong("boletoId") : null);
			((ItemFiscalVO) itemVO).setEmpresaId(columns.contains("empresaid") ? rset.getInt("empresaId") : null);
			((ItemFiscalVO) itemVO).setDataEmissao(columns.contains("dataemissao") ? rset.getString("dataEmissao") : null);
			((ItemFiscalVO) itemVO).setCnpjCliente(columns.contains("cnpjcliente") ? rset.getString("cnpjCliente") : null);
			((ItemFiscalVO) itemVO)
					.setCnpjImpressora(columns.contains("cnpjimpressora") ? rset.getString("cnpjImpressora") : null);
			((ItemFiscalVO) itemVO).setOrigenId(columns.contains("origenid") ? rset.getInt("origenId") : null);
			// When the column is missing, the null goes through the Integer auxiliary variable and
			// ends up as a null string, not "null".
			Integer aux = columns.contains("origenuf") ? rset.getInt("origenUf") : null;
			((ItemFiscalVO) itemVO).setOrigenUf(aux == null ? null : aux.toString());
			((ItemFiscalVO) itemVO).setDestinoId(columns.contains("destinoid") ? rset.getInt("destinoId") : null);
			aux = columns.contains("destinouf") ? rset.getInt("destinoUf") : null;
			((ItemFiscalVO) itemVO).setDestinoUf(aux == null ? null : aux.toString());
			((ItemFiscalVO) itemVO).setNumpdv(columns.contains("numpdv") ? rset.getString("numpdv") : null);
			((ItemFiscalVO) itemVO).setNumItem(columns.contains("numitem") ? rset.getString("numItem") : null);
			((ItemFiscalVO) itemVO).setCodProduto(columns.contains("codproduto") ? rset.getString("codProduto") : null);
			((ItemFiscalVO) itemVO)
					.setRepTributado(columns.contains("reptributado") ? rset.getString("repTributado") : null);
			((ItemFiscalVO) itemVO)
					.setTipoPassagem(columns.contains("tipopassagem") ? rset.getString("tipoPassagem") : null);
			((ItemFiscalVO) itemVO)
					.setModeloImpressora(columns.contains("modeloimpressora") ? rset.getString("modeloImpressora") : null);
			((ItemFiscalVO) itemVO).setNumCaixa(columns.contains("numcaixa") ? rset.getString("numCaixa") : null);
			((ItemFiscalVO) itemVO).setStatus(columns.contains("status") ? rset.getString("status") : null);
			((ItemFiscalVO) itemVO)
					.setClaseServicio(columns.contains("claseservicio") ? rset.getString("claseServicio") : null);

			((ItemFiscalVO) itemVO)
					.setMotivocancelacion(columns.contains("motivocancelacion") ? rset.getInt("motivocancelacion") : null);
			((ItemFiscalVO) itemVO).setValorMulta(columns.contains("valormulta") ? rset.getBigDecimal("valorMulta") : null);
			((ItemFiscalVO) itemVO)
					.setImpostoEstado(columns.contains("impostoestado") ? rset.getBigDecimal("impostoEstado") : null);
			((ItemFiscalVO) itemVO).setDesconto(columns.contains("desconto") ? rset.getBigDecimal("desconto") : null);
			((ItemFiscalVO) itemVO)
					.setIndcancelamento(columns.contains("indcancelamento") ? rset.getString("indcancelamento") : null);

			((ItemFiscalVO) itemVO)
					.setValorTarifa(columns.contains("importetarifa") ? rset.getBigDecimal("importetarifa") : null);
			((ItemFiscalVO) itemVO)
					.setValorPedagio(columns.contains("importepedagio") ? rset.getBigDecimal("importepedagio") : null);
			((ItemFiscalVO) itemVO)
					.setValorEmbarque(columns.contains("importetaxaembarque") ? rset.getBigDecimal("importetaxaembarque") : null);
			((ItemFiscalVO) itemVO).setValorSeguro(columns.contains("importeseguro") ? rset.getBigDecimal("importeseguro") : null);

			codProduto = ((ItemFiscalVO) itemVO).getCodProduto();
			if (codProduto != null) {
				// This strips the hyphen and component suffixes to get the root code. Example:
				// "1234-TA" becomes "1234". These are plain replaces, so "TA", "TX", "PE" or "SE"
				// anywhere inside the code are removed as well.
				codProduto = codProduto.toString().replace("-", "").replace("TA", "").replace("TX", "")
						.replace("PE", "").replace("SE", "");
			}
			else {
				// without a product code, one is derived from the ticket id
				String boleto = ((ItemFiscalVO) itemVO).getBoletoId().toString();
				// This needs a ticket id of at least eight digits, or substring throws. Example:
				// boletoId 123456789012 gives "56789012" + "F" + "12" = "56789012F12".
				codProduto = boleto.substring(boleto.length() - 8) + "F" + boleto.substring(boleto.length() - 2);
			}
			// Rows are grouped by equality with the open group's head, so the query must return
			// rows of one fiscal record next to each other. A row not equal to the head closes the
			// group, and the same ID arriving later starts a new group.
			if (vo == null) {
				vo = (ItemFiscalVO) itemVO;
			} else if (!itemVO.equals(vo)) {

				// The root handed over is the one taken from the row that just arrived, not from
				// the group being closed.
				List<ItemFiscalVO> itensFiscais = this.validaItensFiscais(vo, codProduto);
				vo.setItensFiscais(itensFiscais);
				list.add(vo);
				vo = (ItemFiscalVO) itemVO;
			}
			// The first row of a group is both the head and its first item, so the head always
			// appears in its own item list.
			vo.getItensFiscais().add((ItemFiscalVO) itemVO);
		}
		// This flushes the last open group, which the loop never closes. An empty result set
		// leaves vo null and returns an empty list.
		if (vo != null) {
			List<ItemFiscalVO> itensFiscais = this.validaItensFiscais(vo, codProduto);
			vo.setItensFiscais(itensFiscais);
			list.add(vo);
		}
		return list;
	}

	/**
	 * Null and zero both count as absent. equals on BigDecimal compares scale, so 0.00 is not
	 * equal to ZERO and counts as present.
	 */
	private boolean validaValorExiste(BigDecimal valor) {
		if (valor == null)
			return Boolean.FALSE;
		if (valor.equals(BigDecimal.ZERO))
			return Boolean.FALSE;
		return Boolean.TRUE;
	}

	/**
	 * This returns the group's existing items plus one generated item for each component (fare,
	 * boarding fee, toll, insurance) that has a non-zero value on the head but no item whose code
	 * contains that component's marker.
	 */
	private List<ItemFiscalVO> validaItensFiscais(ImportacionFiscalVO insumoVo, String raiz) {
		boolean temTarifa = this.validaValorExiste(insumoVo.getValorTarifa());
		boolean temPedagio = this.validaValorExiste(insumoVo.getValorPedagio());
		boolean temEmbarque = this.validaValorExiste(insumoVo.getValorEmbarque());
		boolean temSeguro = this.validaValorExiste(insumoVo.getValorSeguro());
		boolean tarifaCriada = false;
		boolean pedagioCriada = false;
		boolean embarqueCriada = false;
		boolean seguroCriada = false;
		boolean inconsistencia = Boolean.FALSE;
		String codigoProduto = null;
		List<ItemFiscalVO> itensFiscais = new ArrayList<ItemFiscalVO>();
		for (ItemFiscalVO item : insumoVo.getItensFiscais()) {
			codigoProduto = item.getCodProduto();
			// An item without a code stops the scan. That item and any later ones are left out of
			// the result, and every generated item is flagged as inconsistent.
			if (codigoProduto == null) {
				inconsistencia = Boolean.TRUE;
				break;
			}
			// The markers are matched as substrings anywhere in the code, so one code can mark
			// several components as already present.
			if (codigoProduto.indexOf("TA") >= 0) {
				tarifaCriada = true;
			}
			if (codigoProduto.indexOf("TX") >= 0) {
				embarqueCriada = true;
			}
			if (codigoProduto.indexOf("PE") >= 0) {
				pedagioCriada = true;
			}
			if (codigoProduto.indexOf("SE") >= 0) {
				seguroCriada = true;
			}
			itensFiscais.add(item);
		}
		// Generated items are numbered from 1 on their own, whatever numbers the existing items
		// carry.
		int numeroItem = 1;

		// Generated items always come in the order fare, boarding fee, toll, insurance, and the
		// numbering follows that order.
		if (temTarifa && !tarifaCriada) {
			ItemFiscalVO itemTarifa = new ItemFiscalVO(insumoVo);
			itemTarifa.setCodProduto(raiz + "-TA");
			itemTarifa.setTipoPassagem("E");
			itemTarifa.setValorItem(insumoVo.getValorTarifa());
			itemTarifa.setRepTributado("N1");
			// This pads to three digits: the first generated item is "001".
			itemTarifa.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemTarifa.setInconsistencia(inconsistencia);
			itensFiscais.add(itemTarifa);
		}

		if (temEmbarque && !embarqueCriada) {
			ItemFiscalVO itemEmbarque = new ItemFiscalVO(insumoVo);
			itemEmbarque.setCodProduto(raiz + "-TX");
			itemEmbarque.setTipoPassagem("E");
			itemEmbarque.setValorItem(insumoVo.getValorEmbarque());
			itemEmbarque.setRepTributado("N1");
			itemEmbarque.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemEmbarque.setInconsistencia(inconsistencia);
			itensFiscais.add(itemEmbarque);
		}

		if (temPedagio && !pedagioCriada) {
			ItemFiscalVO itemPedagio = new ItemFiscalVO(insumoVo);
			itemPedagio.setCodProduto(raiz + "-PE");
			itemPedagio.setTipoPassagem("E");
			itemPedagio.setValorItem(insumoVo.getValorPedagio());
			itemPedagio.setRepTributado("N1");
			itemPedagio.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemPedagio.setInconsistencia(inconsistencia);
			itensFiscais.add(itemPedagio);
		}

		if (temSeguro && !seguroCriada) {
			ItemFiscalVO itemSeguro = new ItemFiscalVO(insumoVo);
			itemSeguro.setCodProduto(raiz + "-SE");
			itemSeguro.setTipoPassagem("E");
			itemSeguro.setValorItem(insumoVo.getValorSeguro());
			itemSeguro.setRepTributado("N1");
			itemSeguro.setNumItem(StringHelper.preencherZeroEsquerda(numeroItem++ + "", 3));
			itemSeguro.setInconsistencia(inconsistencia);
			itensFiscais.add(itemSeguro);
		}
		return itensFiscais;
	}

	/**
	 * This inserts into FISCAL_P2 the product rows for the given runs and period. It returns the
	 * number of rows inserted, or 0 after a rollback.
	 */
	private int gerarRegistroP2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException {
		Integer[] idsCorrida = this.getIdsCorrida(lsEsquemaCorrida);

		StringBuilder sb = new StringBuilder("");
		sb.append(" INSERT INTO FISCAL_P2 (CODPRODUTO,descricao,valorunitario_ta,valorunitario_tx,valorunitario_pe,valorunitario_ot,valorunitario_se,empresa_id,estado_origem,estado_aliascorrida,estado_aliasgeral, ncm) ");
		sb.append("                                                                                                                                                                                                                                                          ");
		sb.append(" select DISTINCT                                                                                                                                                                                                                                                ");
		sb.append("   CODPRODUTO(t.origen_id , t.destino_id , rc.ruta_id) AS CODPRODUTO,                                                                                                                                                                                           ");
		sb.append("   concat(concat(concat(concat(concat(po.cveparada, '-'),pd.cveparada),'('),v.nombvia),')') as descricao,                                                                                                                                                                                                                                    ");
		sb.append("   tr.precio as valorunitario_ta,                                                                                                                                                                                                                               ");
		sb.append("   tr.importetaxaembarque as valorunitario_tx,                                                                                                                                                                                                                  ");
		sb.append("   tr.importepedagio as valorunitario_pe,                                                                                                                                                                                                                       ");
		sb.append("   tr.importeoutros as valorunitario_ot,                                                                                                                                                                                                                        ");
		sb.append("   tr.importeseguro as valorunitario_se,                                                                                                                                                                                                                        ");
		sb.append("   c.empresacorrida_id as empresa_id,                                                                                                                                                                                                                           ");
		sb.append("   co.estado_id as estado_origem,                                                                                                                                                                                                                               ");
		sb.append("   cas1.estado_id as estado_aliascorrida,                                                                                                                                                                                                                       ");
		sb.append("   cas2.estado_id as estado_aliasgeral,                                                                                                                                                                                                                         ");
		// Every inserted product gets the same fixed NCM value.
		sb.append("   '1040311' as ncm                                                                                                                                                                                                                         \t\t\t\t\t   ");
		sb.append("                                                                                                                                                                                                                                                                ");
		sb.append(" from                                                                                                                                                                                                                                                           ");
		sb.append("   ruta_combinacion rc                                                                                                                                                                                                                                          ");
		sb.append("   inner join tramo t on t.tramo_id = rc.tramo_id                                                                                                                                                                                                               ");
		sb.append("   inner join via v on v.via_id = t.via_id \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   ");
		sb.append("   inner join parada po on po.parada_id = t.origen_id                                                                                                                                                                                                           ");
		sb.append("   inner join parada pd on pd.parada_id = t.destino_id                                                                                                                                                                                                          ");
		sb.append("   inner join corrida c on c.ruta_id = rc.ruta_id                                                                                                                                                                                                               ");
		sb.append("   inner join corrida_tramo cto on cto.corrida_id = c.corrida_id and cto.feccorrida = c.feccorrida and t.origen_id = cto.origen_id                                                                                                                              ");
		sb.append("   inner join corrida_tramo ctd on ctd.corrida_id = c.corrida_id and ctd.feccorrida = c.feccorrida and t.destino_id = ctd.destino_id                                                                                                                            ");
		sb.append("   inner join tarifa tr on tr.ruta_id = rc.ruta_id and tr.origen_id = t.origen_id and tr.destino_id = t.destino_id                                                                                                                                              ");
		sb.append("   inner join vigencia_tarifa vt on vt.vigenciatarifa_id = tr.vigenciatarifa_id                                                                                                                                                                                 ");
		sb.append("   inner join ciudad co on co.ciudad_id = po.ciudad_id                                                                                                                                                                                                          ");
		sb.append("   left join alias_servico as1 on as1.corrida_id = as1.corrida_id and as1.origen_id = t.origen_id and as1.destino_id = t.destino_id and as1.ruta_id = rc.ruta_id                                                                                                ");
		sb.append("   left join parada pas1 on pas1.parada_id = as1.aliasorigen_id                                                                                                                                                                                                 ");
		sb.append("   left join ciudad cas1 on cas1.ciudad_id = pas1.ciudad_id                                                                                                                                                                                                     ");
		sb.append("   left join alias_servico as2 on as2.corrida_id is null and as2.origen_id = t.origen_id and as2.destino_id = t.destino_id and as2.ruta_id = rc.ruta_id                                                                                                         ");
		sb.append("   left join parada pas2 on pas2.parada_id = as2.aliasorigen_id                                                                                                                                                                                                 ");
		sb.append("   left join ciudad cas2 on cas2.ciudad_id = pas2.ciudad_id                                                                                                                                                                                                     ");
		sb.append(" where                                                                                                                                                                                                                                                          ");
		sb.append("   rc.activo = 1                                                                                                                                                                                                                                                ");
		sb.append("   and cto.activo = 1                                                                                                                                                                                                                                           ");
		sb.append("   and ctd.activo = 1                                                                                                                                                                                                                                           ");
		sb.append("   and tr.activo = 1                                                                                                                                                                                                                                            ");
		sb.append("   and cto.fechorsalida between vt.feciniciovigencia and vt.fecfinvigencia                                                                                                                                                                                      ");
		sb.append("   and c.feccorrida between :datIni and :datFim                                                                                                                                                                   ");
		sb.append("   and c.corrida_id in (:corridaId)                                                                                                                                                                                                                                ");
		// Codes already in FISCAL_P2 are skipped, so repeated runs do not insert the same product
		// code twice.
		sb.append("   and CODPRODUTO(t.origen_id , t.destino_id , rc.ruta_id) not in (select codproduto from fiscal_p2) ");

		int qtd = 0;
		Connection connection = null;
		try {
			connection = dataSource.getConnection();
			// Auto-commit is off so the insert is committed as a single unit or rolled back.
			connection.setAutoCommit(false);

			PreparedStatement ps = connection.prepareStatement(sb.toString());
			// The parameters are bound by position in the order the placeholders appear: start
			// date, end date, then the run ids.
			ps.setDate(1, new java.sql.Date(dataDe.getTime()));
			ps.setDate(2, new java.sql.Date(dataAte.getTime()));
			// The run ids are bound as one comma-joined string value.
			ps.setString(3, StringUtils.join(idsCorrida, ","));
			qtd = ps.executeUpdate();
			connection.commit();
		} catch (Throwable t) {
			// On any failure the work is rolled back and 0 is returned, and nothing is rethrown to
			// the caller.
			connection.rollback();
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
		return qtd;
	}

	/**
	 * This keeps the schema list's order, one run number per entry. An empty list gives an empty
	 * array.
	 */
	private Integer[] getIdsCorrida(List<EsquemaCorrida> lsEsquemaCorrida) {

		Integer[] idsCorrida = new Integer[lsEsquemaCorrida.size()];
		int i = 0;
		for (EsquemaCorrida ec : lsEsquemaCorrida) {
			idsCorrida[i] = ec.getNumCorrida();
			i++;
		}
		return idsCorrida;
	}

	/**
	 * This inserts into FISCAL_F2 one row per distinct line departure for the given runs and
	 * period. It returns the count inserted, or 0 after a rollback.
	 */
	private int gerarRegistroF2(List<EsquemaCorrida> lsEsquemaCorrida, Date dataDe, Date dataAte) throws SQLException {
		StringBuilder sb = new StringBuilder("");
		sb.append(" INSERT INTO FISCAL_F2 (cnpj, codigo_local_emissao,identificacao_linha, descricao_linha, data_partida, hora_partida, codigo_tipo_viagem) ");
		// A service type of 2 maps to trip type "01". Any other value, including null, maps to
		// "00".
		sb.append(" select distinct oc.cnpj, t.origen_id as codigo_local_emissao, r.prefixo as identificacao_linha, concat(concat(po.cveparada, '-'),pd.cveparada) as descricao, to_char(cto.fechorsalida, 'YYYYMMdd') as data_partida, to_char(cto.fechorsalida, 'hh24miss') as hora_partida, (case nvl(c.tiposervicio_id, 0) when 2 then '01' else '00' end) as codigo_tipo_viagem ");
		sb.append(" from                                                                                                                                                                                                                                                                                                                               ");
		sb.append("   ruta_combinacion rc                                                                                                                                                                                                                                                                                                              ");
		sb.append("   inner join ruta r on r.ruta_id = rc.ruta_id                                                                                                                                                                                                                                                                                      ");
		sb.append("   inner join orgao_concedente oc on oc.orgaoconcedente_id = r.orgaoconcedente_id                                                                                                                                                                                                                                                   ");
		sb.append("   inner join tramo t on t.tramo_id = rc.tramo_id                                                                                                                                                                                                                                                                                   ");
		sb.append("   inner join parada po on po.parada_id = t.origen_id                                                                                                                                                                                                                                                                               ");
		sb.append("   inner join parada pd on pd.parada_id = t.destino_id                                                                                                                                                                                                                                                                              ");
		sb.append("   inner join corrida c on c.ruta_id = rc.ruta_id                                                                                                                                                                                                                                                                                   ");
		sb.append("   inner join corrida_tramo cto on cto.corrida_id = c.corrida_id and cto.feccorrida = c.feccorrida and t.origen_id = cto.origen_id                                                                                                                                                                                                  ");
		sb.append("   inner join corrida_tramo ctd on ctd.corrida_id = c.corrida_id and ctd.feccorrida = c.feccorrida and t.destino_id = ctd.destino_id                                                                                                                                                                                                ");
		sb.append("   inner join tarifa tr on tr.ruta_id = rc.ruta_id and tr.origen_id = t.origen_id and tr.destino_id = t.destino_id                                                                                                                                                                                                                  ");
		sb.append("   inner join vigencia_tarifa vt on vt.vigenciatarifa_id = tr.vigenciatarifa_id                                                                                                                                                                                                                                                     ");
		// The join to sales points can multiply rows, and the distinct collapses the duplicates.
		sb.append("   inner join punto_venta pv on pv.empresa_id = c.empresacorrida_id                                                                                                                                                                                                                                                                 ");
		sb.append(" where                                                                                                                                                                                                                                                                                                                              ");
		sb.append("   rc.activo = 1                                                                                                                                                                                                                                                                                                                    ");
		sb.append("   and cto.activo = 1                                                                                                                                                                                                                                                                                                               ");
		sb.append("   and ctd.activo = 1                                                                                                                                                                                                                                                                                                               ");
		// Only fares whose validity period covers the departure time are used.
		sb.append("   and cto.fechorsalida between vt.feciniciovigencia and vt.fecfinvigencia                                                                                                                                                                                                                                                          ");
		sb.append("   and c.feccorrida between :datIni and :datFim                                                                                                                                                                                                                                       ");
		sb.append("   and c.corrida_id in (:corridaId)                                                                                                                                                                                                                                       ");

		Integer[] idsCorrida = this.getIdsCorrida(lsEsquemaCorrida);

		Connection connection = null;
		int qtd = 0;
		try {
			connection = dataSource.getConnection();
			connection.setAutoCommit(false);

			PreparedStatement ps = connection.prepareStatement(sb.toString());
			ps.setDate(1, new java.sql.Date(dataDe.getTime()));
			ps.setDate(2, new java.sql.Date(dataAte.getTime()));
			ps.setString(3, StringUtils.join(idsCorrida, ","));
			qtd = ps.executeUpdate();
			connection.commit();
		} catch (Throwable t) {
			connection.rollback();
		} finally {
			if (connection != null) {
				connection.close();
			}
		}
		return qtd;
	}

}
