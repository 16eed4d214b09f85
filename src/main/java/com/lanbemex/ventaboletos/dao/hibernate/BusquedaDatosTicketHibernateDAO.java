/*
 * Reads sold packages for a period with native SQL and assembles each into a PacoteVO with its
 * payments, service, passengers, client, pickup address and extra items. buscaDatosTickets first
 * loads the package rows, then runs one query per kind of detail. Every query except the deposit
 * one appends and binds the same optional date filters and excludes sales whose situation is
 * reservation. Each loader attaches its rows to the package with the same VENDAPACOTE_ID. Payments
 * take two steps: PACOTE_FORMAPAGO rows grouped by caja diversos are merged with
 * CAJA_DIVERSOS_PAGO card rows in getResult, and each deposit payment triggers one extra query.
 * Packages left with no payment are dropped from the result, and any exception yields an empty
 * list.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.BusquedaDatosTicketDAO;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;
import com.lanbemex.ventaboletos.enums.TipoFormapago;
import com.lanbemex.ventaboletos.utilerias.OcdUtil;
import com.lanbemex.ventaboletos.vo.busquedapacotes.ClientePacoteVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.DadosBancarioVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.EnderecoApanheVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.ItemAdicionalVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.NotaCreditoVendaPacoteVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.OcdPacoteVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PacoteVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PagamentoVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PassageiroVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.ServicoVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosClientePacoteResultTransformer;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosDadosBancarioResultTransformer;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosEnderecoApanheResultTransformer;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosItemAdicionalResultTransformer;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosPassageiroResultTransformer;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosServicoResultTransformer;
import com.lanbemex.ventaboletos.vo.busquedapacotes.transformer.DatosTicketResultTransformer;
import com.lanbemex.ventaboletos.vo.caja.PagamentoCartaoVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.BooleanType;
import org.hibernate.type.DateType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Spring repository registered as busquedaDatosTicketDAO; it keeps no state of its own besides the
 * shared logger, so each call builds and runs its queries afresh.
 */
@Repository("busquedaDatosTicketDAO")
public class BusquedaDatosTicketHibernateDAO extends
		GenericHibernateDAO<Pacote, Integer> implements
		BusquedaDatosTicketDAO {
	
	/**
	 * Shared by all instances; records the exception that empties the result in buscaDatosTickets
	 * and the card rows that getResult cannot pair with a payment.
	 */
	private static Logger log = Logger.getLogger(BusquedaDatosTicketHibernateDAO.class);
	
	/**
	 * Spring injects the bean qualified as sessionFactory here, and it is handed to
	 * setSessionFactory before any query of this class can run.
	 */
	@Autowired
	public BusquedaDatosTicketHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Runs the package query and then, only when it finds packages, the six detail loaders with
	 * the same six bounds; a null bound adds no condition. The loaders all need the list from
	 * carregarDadosPacotes, and each writes a different field of the PacoteVO objects they share.
	 * Example: with only fecVentaInicial and fecVentaFinal set, every query gets the reservation
	 * exclusion plus the two DATAVENDA bounds.
	 */
	@Override
	public List<PacoteVO> buscaDatosTickets(Date fecInicial, Date fecFinal,
			Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		List<PacoteVO> pacotes = new ArrayList<PacoteVO>();
		
		try {
			
			pacotes = carregarDadosPacotes(fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
			
			// With no packages the detail queries are skipped, and the empty list passes through
			// the final filter unchanged.
			if(!pacotes.isEmpty()) {
			
				carregarDadosPagamento(pacotes, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
				carregarDadosServico(pacotes, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
				carregarDadosPassageiros(pacotes, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
				carregarDadosCliente(pacotes, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
				carregarDadosEnderecoApanhe(pacotes, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
				carregarDadosItemPacotes(pacotes, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
			
			}
			
		} catch(Exception e) {
			log.error(e.getMessage(), e);
			// Any failure in any query or cast discards the partial work. The list is emptied, so
			// the caller gets an empty list rather than packages missing some of their details.
			pacotes.clear();
		}
		
		// Runs on success and failure alike. A package survives only if carregarDadosPagamento
		// gave it at least one payment, so sales whose payments were all left out by the
		// reservation rules vanish here.
		return getPacotesFiltradosReserva(pacotes);
	}
	
	/**
	 * Builds a new list holding, in input order, the packages whose payment list is non-null and
	 * non-empty; the input list itself is not changed.
	 */
	private List<PacoteVO> getPacotesFiltradosReserva(List<PacoteVO> pacotes) {
		
		List<PacoteVO> retorno = new ArrayList<PacoteVO>();
		
		for(PacoteVO p : pacotes) {
			if(p.getFormaspagamento() != null && !p.getFormaspagamento().isEmpty()) {
				retorno.add(p);
			}
		}
		
		return retorno;
	}

	/**
	 * Loads one row per sale with its package, company and point of sale, plus per-sale aggregates
	 * over the sale's tariffs and their tickets; DatosTicketResultTransformer turns each row into
	 * a PacoteVO.
	 */
	private List<PacoteVO> carregarDadosPacotes(Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		StringBuilder sQuery = new StringBuilder();
		
		sQuery.append("SELECT VP.VENDAPACOTE_ID, VP.DATAPACOTE, VP.DATAVENDA, VP.SUBTOTAL, VP.TOTAL, VP.DESCONTO, VP.NUMOPERACION, P.PACOTE_ID, ");
		sQuery.append("P.NOMPACOTE, P.DESCPACOTE, E.NOMBEMPRESA, VP.SITUACAO, PV.NOMBPUNTOVENTA, VP.USUARIO_ID, VP.FECMODIF, VP.DATACANCELAMENTO, ");
		// COUNT over the tariff id counts the tariffs that survive the WHERE. Because of the left
		// joins, a sale with no tariff still yields one row, with a count of 0 and null sums.
		sQuery.append("COUNT(TVP.TARIFAVENDAPACOTE_ID) AS QTDEPASSAGEIRO, E.EMPRESA_ID, ");
		sQuery.append("SUM(B.PRECIOPAGADO) AS TOTALTARIFA, ");
		sQuery.append("SUM(B.IMPORTETAXAEMBARQUE) AS TOTALTAXAEMBARQUE, ");
		sQuery.append("SUM(B.IMPORTEPEDAGIO) AS TOTALPEDAGIO, ");
		sQuery.append("SUM(B.IMPORTEOUTROS) AS TOTALOUTROS, ");
		sQuery.append("SUM(B.IMPORTESEGURO) AS TOTALSEGURO, ");
		sQuery.append("VP.INDENCARGOVENTA, ");
		// Counted in a correlated subquery over PACOTE_FORMAPAGO, which keeps the payment forms
		// out of the main joins so the tariff count and the SUMs are not multiplied by them.
		// carregarDadosPagamento reads this value to admit a reservation payment when it is the
		// sale's only form.
		sQuery.append("(SELECT COUNT(DISTINCT PFP.PACOTEFORMAPAGO_ID) FROM PACOTE_FORMAPAGO PFP WHERE PFP.VENDAPACOTE_ID = VP.VENDAPACOTE_ID) AS QTDEPACOTEFORMAPAGO ");
		sQuery.append("FROM VENDA_PACOTE VP ");
		sQuery.append("JOIN PACOTE P ON P.PACOTE_ID = VP.PACOTE_ID ");
		sQuery.append("JOIN EMPRESA E ON E.EMPRESA_ID = P.EMPRESA_ID ");
		sQuery.append("LEFT JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = VP.PUNTOVENTA_ID ");
		sQuery.append("LEFT JOIN TARIFA_VENDA_PACOTE TVP ON TVP.VENDAPACOTE_ID = VP.VENDAPACOTE_ID ");
		sQuery.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = TVP.BOLETO_ID ");
		// Keeps sales with no ticket (B.BOLETO_ID null from the left join) and tickets with
		// INDSTATUSBOLETO 'V'. Rows for tickets with any other status are removed before grouping,
		// so they are neither counted nor summed, and a sale whose tariffs all point to such
		// tickets yields no row at all.
		sQuery.append("WHERE (B.BOLETO_ID IS NULL OR B.INDSTATUSBOLETO = 'V') ");
		
		// The filters must be appended here, between WHERE and GROUP BY. Each named parameter they
		// add is bound by the second adicionarFiltros call once the query object exists.
		adicionarFiltros(sQuery, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		// Every plain column selected above is listed here; a column added to the SELECT must be
		// added to this list as well, or the database rejects the grouping.
		sQuery.append("GROUP BY VP.VENDAPACOTE_ID, VP.DATAPACOTE, VP.DATAVENDA, VP.SUBTOTAL, VP.TOTAL, ");
		sQuery.append("VP.DESCONTO, VP.NUMOPERACION, P.PACOTE_ID, P.NOMPACOTE, P.DESCPACOTE, E.NOMBEMPRESA, ");
		sQuery.append("VP.SITUACAO, PV.NOMBPUNTOVENTA, VP.USUARIO_ID, VP.FECMODIF, VP.DATACANCELAMENTO, E.EMPRESA_ID, VP.INDENCARGOVENTA ");
		
		// addScalar fixes the Java type of each returned alias, for example SITUACAO as Integer
		// and INDENCARGOVENTA as Boolean; only the declared aliases are returned.
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("VENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("DATAPACOTE", DateType.INSTANCE)
				.addScalar("DATAVENDA", TimestampType.INSTANCE)
				.addScalar("SUBTOTAL", BigDecimalType.INSTANCE)
				.addScalar("TOTAL", BigDecimalType.INSTANCE)
				.addScalar("DESCONTO", BigDecimalType.INSTANCE)
				.addScalar("NUMOPERACION", StringType.INSTANCE)
				.addScalar("PACOTE_ID", LongType.INSTANCE)
				.addScalar("NOMPACOTE", StringType.INSTANCE)
				.addScalar("DESCPACOTE", StringType.INSTANCE)
				.addScalar("NOMBEMPRESA", StringType.INSTANCE)
				.addScalar("SITUACAO", IntegerType.INSTANCE)
				.addScalar("NOMBPUNTOVENTA", StringType.INSTANCE)
				.addScalar("USUARIO_ID", IntegerType.INSTANCE)
				.addScalar("QTDEPASSAGEIRO", IntegerType.INSTANCE)
				.addScalar("TOTALTARIFA", BigDecimalType.INSTANCE)
				.addScalar("TOTALTAXAEMBARQUE", BigDecimalType.INSTANCE)
				.addScalar("TOTALPEDAGIO", BigDecimalType.INSTANCE)
				.addScalar("TOTALOUTROS", BigDecimalType.INSTANCE)
				.addScalar("TOTALSEGURO", BigDecimalType.INSTANCE)
				.addScalar("QTDEPACOTEFORMAPAGO", IntegerType.INSTANCE)
				.addScalar("FECMODIF", TimestampType.INSTANCE)
				.addScalar("DATACANCELAMENTO", TimestampType.INSTANCE)
				.addScalar("EMPRESA_ID", IntegerType.INSTANCE)
				.addScalar("INDENCARGOVENTA", BooleanType.INSTANCE);
		
		query.setResultTransformer(new DatosTicketResultTransformer());
		
		// Binding must follow createSQLQuery and use the same null checks as the appended text, so
		// that every :name in the SQL receives a value.
		adicionarFiltros(query, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		// The raw list is returned as List<PacoteVO>; its element type rests on
		// DatosTicketResultTransformer.
		return query.list();
	}
	
	/**
	 * Attaches the payment forms of each sale to its package. The payment rows are grouped by caja
	 * diversos, merged with card details in getResult, and then matched to packages by sale id.
	 * The reservation rules below decide which payments a package keeps.
	 */
	private void carregarDadosPagamento(List<PacoteVO> pacotes, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT ");
		sQuery.append("PFP.PACOTEFORMAPAGO_ID,");
		sQuery.append("PFP.VALOR,");
		sQuery.append("PFP.VENDAPACOTE_ID,");
		sQuery.append("FP.FORMAPAGO_ID,");
		sQuery.append("FP.DESCPAGO,");
		sQuery.append("NC.NOTACREDITOVENDAPACOTE_ID,");
		// Operation number of the cancelled sale whose credit note paid this one; it is only read
		// when the payment type is credit note.
		sQuery.append("VPC.NUMOPERACION AS NUMOPERACAOPACOTECANCELAMENTO,");
		sQuery.append("FP.TIPO_PAGO,");
		sQuery.append("OCD.OCD_ID,");
		sQuery.append("OCD.NUMOPERACION AS NUMOPERACION_OCD,");
		sQuery.append("CD.CAJADIVERSOS_ID ");
		sQuery.append("FROM PACOTE_FORMAPAGO PFP ");
		sQuery.append("JOIN FORMA_PAGO FP ON FP.FORMAPAGO_ID = PFP.FORMAPAGO_ID ");
		// Although VP is a left join, the conditions adicionarFiltros adds on VP columns are never
		// true for a null VP, so only rows that have a sale remain.
		sQuery.append("LEFT JOIN VENDA_PACOTE VP ON VP.VENDAPACOTE_ID = PFP.VENDAPACOTE_ID ");
		sQuery.append("LEFT JOIN NOTA_CREDITO_VENDA_PACOTE NC ON NC.NOTACREDITOVENDAPACOTE_ID = PFP.NOTACREDITOVENDAPACOTE_ID ");
		sQuery.append("LEFT JOIN VENDA_PACOTE VPC ON NC.VENDAPACOTECANCELAMENTO_ID = VPC.VENDAPACOTE_ID ");
		sQuery.append("LEFT JOIN OCD OCD ON OCD.OCD_ID = PFP.OCD_ID ");
		// Inner join: a payment row appears only when its sale has a CAJA_DIVERSOS row with PRECIO
		// >= 0, and it appears once for each such row, each copy under its own CAJADIVERSOS_ID.
		sQuery.append("INNER JOIN CAJA_DIVERSOS CD ON CD.VENDAPACOTE_ID = PFP.VENDAPACOTE_ID ");
		// Payment forms whose CVESISTEMA is FORMA_PAGO_RESERVA are left out. The explicit IS NULL
		// test keeps forms with no system key, which the <> test alone would drop.
		sQuery.append("WHERE 1=1 AND CD.PRECIO >= 0 AND (FP.CVESISTEMA <> 'FORMA_PAGO_RESERVA' OR FP.CVESISTEMA IS NULL) ");
		
		adicionarFiltros(sQuery, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		// Sale order is what lets the matching loop below stop at the end of a sale's run.
		// PACOTEFORMAPAGO_ID within a sale sets the order in which getResult pairs card rows.
		sQuery.append("ORDER BY VP.VENDAPACOTE_ID, PFP.PACOTEFORMAPAGO_ID");
		
		// PACOTEFORMAPAGO_ID is selected but has no addScalar, so it only orders rows and is not a
		// key of the result maps. getResult treats a map without CAJADIVERSOSPAGO_ID as not yet
		// paired.
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("VALOR", BigDecimalType.INSTANCE)
				.addScalar("VENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("FORMAPAGO_ID", IntegerType.INSTANCE)
				.addScalar("DESCPAGO", StringType.INSTANCE)
				.addScalar("NOTACREDITOVENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("NUMOPERACAOPACOTECANCELAMENTO", StringType.INSTANCE)
				.addScalar("TIPO_PAGO", IntegerType.INSTANCE)
				.addScalar("OCD_ID", LongType.INSTANCE)
				.addScalar("NUMOPERACION_OCD", StringType.INSTANCE)
				.addScalar("CAJADIVERSOS_ID", LongType.INSTANCE);
		
		// ALIAS_TO_ENTITY_MAP gives one map per row keyed by the addScalar names, which the code
		// below and getResult read by name.
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		adicionarFiltros(query, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		// Groups payment rows by caja diversos id. The card query is keyed the same way, so its
		// rows can be paired with these. The groups keep the order of the rows, by sale.
		HashMap<Long, List<HashMap<String, Object>>> resultGroupedByCajaDiversos = new LinkedHashMap<Long, List<HashMap<String,Object>>>();
		
		List<HashMap<String, Object>> list;
		
		for(HashMap<String, Object> h : (List<HashMap<String, Object>>) query.list()) {
			
			// The inner join on CAJA_DIVERSOS makes this id non-null, so every row lands under a
			// real id.
			Long cajaDiversosId = (Long) h.get("CAJADIVERSOS_ID");
			
			// The first row of an id starts its list and later rows are appended, keeping query
			// order within each id.
			if(! resultGroupedByCajaDiversos.containsKey(cajaDiversosId)) {
				list = new ArrayList<HashMap<String,Object>>();
				list.add(h);
				resultGroupedByCajaDiversos.put(cajaDiversosId, list);
			} else {
				resultGroupedByCajaDiversos.get(cajaDiversosId).add(h);
			}
		}
		
		// The payments come back in sale order, so the payments of one sale sit next to each other.
		List<PagamentoVO> pagamentos = getResult(resultGroupedByCajaDiversos);
		
		// For each package, scans the payments for its sale id; in the worst case the cost is
		// packages times payments.
		for(PacoteVO pacote : pacotes) {
			
			// Stays -1 until this package's first payment is met, then becomes 0. The first
			// mismatch after that ends the scan, which relies on a sale's payments being
			// contiguous.
			int flag = -1;
			
			for(PagamentoVO pagamento : pagamentos) {
				
				if(pagamento.getVendapacoteId().equals(pacote.getVendapacoteId())) {	
					
					flag = 0;
					
					// The list is created lazily, so a package with no matching payment keeps null
					// and is dropped later by getPacotesFiltradosReserva.
					if(pacote.getFormaspagamento() == null) {
						pacote.setFormaspagamento(new ArrayList<PagamentoVO>());
					}
					
					// A payment is kept in three cases: package and payment are both reservation;
					// a reservation payment is the sale's only payment form (QTDEPACOTEFORMAPAGO
					// of 1); or neither is reservation. Example: a non-reservation package with 2
					// forms, one of type RESERVA, keeps just the other one.
					if( (isPacoteReserva(pacote) && isPagamentoPacoteReserva(pagamento)) ||
						(isPagamentoPacoteReserva(pagamento) && pacote.getQtdePacoteFormaspago().intValue() == 1) ||
						(!isPacoteReserva(pacote) && !isPagamentoPacoteReserva(pagamento)) )  {
						pacote.getFormaspagamento().add(pagamento);
					}
					
					// Deposit details are loaded for every deposit payment of the sale, including
					// one the rule above did not keep. Each such payment runs one more query.
					if(isPagamentoDeposito(pagamento)) {
						carregarDadosDeposito(pacote, pagamento);
					}
					
				} else if(flag == 0) {
					// Leaves the scan after the sale's last payment. Before the first match (flag
					// -1), mismatches are simply skipped.
					break;
				}
			}
		}
	}
	
	/**
	 * Loads the CAJA_DIVERSOS_PAGO rows, with card data when present, for all grouped caja
	 * diversos ids. It merges them into the payment maps and turns the maps into PagamentoVO
	 * objects in sale order. The maps in firstResult are changed in place.
	 */
	private List<PagamentoVO> getResult(HashMap<Long, List<HashMap<String, Object>>> firstResult) {
		
		StringBuilder sQuery = new StringBuilder();
		
		sQuery.append("SELECT CDP.CAJADIVERSOSPAGO_ID, ");
		sQuery.append("CT.TIPOTARJETA, ");
		sQuery.append("CT.NUMAUTORIZACION, ");
		sQuery.append("CT.CANTPARCELAS, ");
		sQuery.append("CT.NOMBTITULAR, ");
		sQuery.append("CT.FECOPERACION, ");
		sQuery.append("CT.NUMTARJETA, ");
		sQuery.append("CT.DESCOPERADORACARTAO, ");
		sQuery.append("CDP.FORMAPAGO_ID, ");
		sQuery.append("CDP.CAJADIVERSOS_ID ");
		sQuery.append("FROM CAJA_DIVERSOS_PAGO CDP ");
		// Left join: payment rows without a card still come back, with null card columns, so they
		// are paired by payment form too.
		sQuery.append("LEFT JOIN CAJA_TARJETA CT ON CT.CAJATARJETA_ID = CDP.CAJATARJETA_ID ");
		sQuery.append("WHERE CDP.CAJADIVERSOS_ID IN (:cajaDiversosId) ");
		// Card rows of one caja diversos and payment form come in payment id order, as the payment
		// rows they are paired with come in PACOTEFORMAPAGO_ID order.
		sQuery.append("ORDER BY CDP.CAJADIVERSOS_ID, CDP.CAJADIVERSOSPAGO_ID ");
		
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("CAJADIVERSOSPAGO_ID", LongType.INSTANCE)
				.addScalar("TIPOTARJETA", StringType.INSTANCE)
				.addScalar("NUMAUTORIZACION", StringType.INSTANCE)
				.addScalar("CANTPARCELAS", IntegerType.INSTANCE)
				.addScalar("NOMBTITULAR", StringType.INSTANCE)
				.addScalar("FECOPERACION", DateType.INSTANCE)
				.addScalar("NUMTARJETA", StringType.INSTANCE)
				.addScalar("DESCOPERADORACARTAO", StringType.INSTANCE)
				.addScalar("FORMAPAGO_ID", IntegerType.INSTANCE)
				.addScalar("CAJADIVERSOS_ID", LongType.INSTANCE);
		
		// The grouped caja diversos ids go into IN lists of at most 1000, the most Oracle takes.
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		
		List<HashMap<String, Object>> secondResult = new ArrayList<HashMap<String,Object>>();
		// Ids come in the map's insertion order, the order in which the payment query first met
		// them.
		List<Long> ids = new ArrayList<Long>(firstResult.keySet());
		
		// Example: 2500 ids run three queries, on ids 0-999, 1000-1999 and 2000-2499, and their
		// rows are collected in that order. The same query object is reused with a new parameter
		// list each time. An empty map runs no query and yields no payments.
		for(int i = 0; i < ids.size(); i += 1000) {
			query.setParameterList("cajaDiversosId", ids.subList(i, Math.min(i + 1000, ids.size())));
			secondResult.addAll((List<HashMap<String, Object>>) query.list());
		}
		
		// Each id is checked against every card row, so this costs ids times card rows. Because
		// secondResult is ordered by CAJADIVERSOS_ID and CAJADIVERSOSPAGO_ID within each batch,
		// the rows of one id are merged in payment id order.
		for(Long cajaDiversosId : firstResult.keySet()) {
			
			for(HashMap<String, Object> s : secondResult) {
				
				if(cajaDiversosId.equals(s.get("CAJADIVERSOS_ID"))) {
					
					// Each CAJA_DIVERSOS_PAGO row of a caja diversos is merged into the first of
					// its PACOTE_FORMAPAGO rows with the same payment form that has no card row
					// yet, both ordered by their own ids. putAll adds the card columns to the
					// payment map; the shared CAJADIVERSOS_ID and FORMAPAGO_ID keys get the same
					// values. A card row whose form has no such payment row (a reservation
					// payment, which the payment query leaves out) is only logged.
					HashMap<String, Object> pagamento = null;
					// Example: caja 7 has two form-3 payment rows and form-3 card rows 50 and 51.
					// Row 50 takes the first payment and adds CAJADIVERSOSPAGO_ID to it, so row 51
					// skips that one and takes the second.
					for(HashMap<String, Object> p : firstResult.get(cajaDiversosId)) {
						if(pagamento == null && !p.containsKey("CAJADIVERSOSPAGO_ID") && p.get("FORMAPAGO_ID").equals(s.get("FORMAPAGO_ID"))) {
							pagamento = p;
						}
					}
					if(pagamento != null) {
						pagamento.putAll(s);
					} else {
						log.info("***info> cajaDiversosId: " + cajaDiversosId + ", verificar reserva");
					}
				}
			}
		}
		
		List<PagamentoVO> pagamentos = new ArrayList<PagamentoVO>();
		List<HashMap<String, Object>> dadosExtraidos = new ArrayList<HashMap<String,Object>>();
		
		// Flattening key by key keeps a sale's rows together even when the sale has two caja
		// diversos ids, since both ids were first met among that sale's rows. The copies of a
		// payment under each id all become separate PagamentoVO objects.
		for(Long cajaDiversosId : firstResult.keySet()) {
			dadosExtraidos.addAll(firstResult.get(cajaDiversosId));
		}
		
		// Rows left without a card row hold only payment columns; for card types, setDatosPacote
		// then builds a card object whose fields are null.
		for(HashMap<String, Object> m : dadosExtraidos) {
			
			PagamentoVO pagamento = new PagamentoVO();
			setDatosPacote(pagamento, m);
			pagamentos.add(pagamento);
		}
		
		return pagamentos;
	}
	
	/**
	 * Copies one merged row into the payment. Sale id, form, description, value and type are
	 * always set. Card data is set only for credit and debit types. Credit note and OCD vouchers
	 * are set only for the credit-note type, and only when their ids are present.
	 */
	private void setDatosPacote(PagamentoVO pagamento, Map<String, Object> tupleMap) {
		
		pagamento.setMoeda("R$"); // sempre R$
		pagamento.setVendapacoteId((Long) tupleMap.get("VENDAPACOTE_ID"));
		
		pagamento.setFormapagoId((Integer) tupleMap.get("FORMAPAGO_ID"));
		pagamento.setFormapagamento((String) tupleMap.get("DESCPAGO"));
		pagamento.setValor((BigDecimal) tupleMap.get("VALOR"));
		
		Integer tipoPago = (Integer) tupleMap.get("TIPO_PAGO");
		// The type comes from TIPO_PAGO through TipoFormapago.getTipoFormapagoByValor; every type
		// check below and in carregarDadosPagamento depends on it.
		pagamento.setTipoFormapago(TipoFormapago.getTipoFormapagoByValor(tipoPago));
		
		if(isVentaCartaoCredito(pagamento.getTipoFormapago()) || isVentaCartaoDebito(pagamento.getTipoFormapago())) {
			PagamentoCartaoVO cartao = new PagamentoCartaoVO();
			cartao.setBandeira((String) tupleMap.get("TIPOTARJETA"));
			cartao.setNumautorizacao((String) tupleMap.get("NUMAUTORIZACION"));
			cartao.setParcelas((Integer) tupleMap.get("CANTPARCELAS"));
			cartao.setTitular((String) tupleMap.get("NOMBTITULAR"));
			cartao.setDatapagamento((Date) tupleMap.get("FECOPERACION"));
			cartao.setNumcartao((String) tupleMap.get("NUMTARJETA"));
			cartao.setNumcartao((String) tupleMap.get("NUMTARJETA"));
			cartao.setOperadoracartao((String) tupleMap.get("DESCOPERADORACARTAO"));
			pagamento.setCartao(cartao);
		}
		
		if(isVentaNotaCredito(pagamento.getTipoFormapago())) {
			if(tupleMap.get("NOTACREDITOVENDAPACOTE_ID") != null) {
				NotaCreditoVendaPacoteVO notacredito = new NotaCreditoVendaPacoteVO();
				// The voucher shown for a credit note is the NOTACREDITOVENDAPACOTE_ID itself as
				// text; for example, 4521 gives "4521".
				notacredito.setVouchernotacredito( ((Long)tupleMap.get("NOTACREDITOVENDAPACOTE_ID")).toString() );
				notacredito.setNumoperacaopacotecancelamento((String) tupleMap.get("NUMOPERACAOPACOTECANCELAMENTO"));
				pagamento.setNotacredito(notacredito);
			}
			if(tupleMap.get("OCD_ID") != null) {
				// The OCD voucher is produced by OcdUtil from the OCD operation number and the OCD
				// id.
				String voucherocd = OcdUtil.generaLocalizadorOCD((String) tupleMap.get("NUMOPERACION_OCD"), (Long) tupleMap.get("OCD_ID"));
				OcdPacoteVO ocdPacote = new OcdPacoteVO();
				ocdPacote.setVoucherocd(voucherocd);
				pagamento.setOcd(ocdPacote);
			}
		}
	}

	/**
	 * Comparing from the constant's side makes a null type give false instead of throwing; the
	 * same holds for the other type checks in this class.
	 */
	private boolean isVentaCartaoCredito(TipoFormapago tipoFormapago) {
		return TipoFormapago.CREDITO.equals(tipoFormapago);
	}
	
	private boolean isVentaCartaoDebito(TipoFormapago tipoFormapago) {
		return TipoFormapago.DEBITO.equals(tipoFormapago);
	}
	
	private boolean isVentaNotaCredito(TipoFormapago tipoFormapago) {
		return TipoFormapago.NOTA_CREDITO.equals(tipoFormapago);
	}
	
	/**
	 * Binds the parameters that the StringBuilder overload appended, using the same null tests. It
	 * must receive the same six values, or a bound name would be missing from the SQL, or a :name
	 * would be left unbound. situacaoPacote is always bound because it is always appended.
	 */
	private void adicionarFiltros(SQLQuery query, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		query.setParameter("situacaoPacote", SituacaoVendaPacote.RESERVA.getShortValue());
		
		if(fecInicial != null) {
			// DATAPACOTE bounds are bound as dates without time of day.
			query.setParameter("fecInicial", fecInicial, DateType.INSTANCE);
		}
		
		if(fecFinal != null) {
			query.setParameter("fecFinal", fecFinal, DateType.INSTANCE);
		}
		
		if(fecVentaInicial != null) {
			// Sale and change bounds are timestamps, so the time counts: a fecVentaFinal at 10:00
			// excludes a sale made at 10:30 that day.
			query.setParameter("fecVentaInicial", fecVentaInicial, TimestampType.INSTANCE);
		}
		
		if(fecVentaFinal != null) {
			query.setParameter("fecVentaFinal", fecVentaFinal, TimestampType.INSTANCE);
		}
		
		if(fecAlteracaoInicial != null) {
			query.setParameter("fecAlteracaoInicial", fecAlteracaoInicial, TimestampType.INSTANCE);
		}
		
		if(fecAlteracaoFinal != null) {
			query.setParameter("fecAlteracaoFinal", fecAlteracaoFinal, TimestampType.INSTANCE);
		}
	}
	
	/**
	 * Appends the reservation exclusion and one AND condition per non-null bound; all bounds are
	 * inclusive. The text refers to alias VP, so every query passed here must alias VENDA_PACOTE
	 * as VP and already have a WHERE clause that the ANDs can extend.
	 */
	private void adicionarFiltros(StringBuilder sQuery, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		sQuery.append("AND VP.SITUACAO != :situacaoPacote ");
		
		if(fecInicial != null) {
			sQuery.append("AND VP.DATAPACOTE >= :fecInicial ");
		}
		
		if(fecFinal != null) {
			sQuery.append("AND VP.DATAPACOTE <= :fecFinal ");
		}
		
		if(fecVentaInicial != null) {
			sQuery.append("AND VP.DATAVENDA >= :fecVentaInicial ");
		}
		
		if(fecVentaFinal != null) {
			sQuery.append("AND VP.DATAVENDA <= :fecVentaFinal ");
		}
		
		if(fecAlteracaoInicial != null) {
			sQuery.append("AND VP.FECMODIF >= :fecAlteracaoInicial ");
		}
		
		if(fecAlteracaoFinal != null) {
			sQuery.append("AND VP.FECMODIF <= :fecAlteracaoFinal ");
		}
	}

	private boolean isPagamentoDeposito(PagamentoVO pagamento) {
		return TipoFormapago.DEPOSITO.equals(pagamento.getTipoFormapago());
	}
	
	/**
	 * Compares the text of the enum's toString with the status string held by the package, so the
	 * status must carry exactly that text.
	 */
	private boolean isPacoteReserva(PacoteVO pacote) {
		return SituacaoVendaPacote.RESERVA.toString().equals(pacote.getStatus());
	}
	
	private boolean isPagamentoPacoteReserva(PagamentoVO pagamento) {
		return TipoFormapago.RESERVA.equals(pagamento.getTipoFormapago());
	}
	
	/**
	 * Attaches one service (journey time, origin and destination) per package. Because of the
	 * inner joins, only sales with a ticket whose origin and destination stops exist get one; the
	 * others keep none.
	 */
	private void carregarDadosServico(List<PacoteVO> pacotes, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		StringBuilder sQuery = new StringBuilder();
		// CONCAT takes two arguments, hence the nesting: code, ' - ', description, so 'ABC' and
		// 'Centro' give 'ABC - Centro'.
		sQuery.append("SELECT DISTINCT VP.VENDAPACOTE_ID, B.FECHORVIAJE, B.ORIGEN_ID, CONCAT(CONCAT(ORI.CVEPARADA,' - '),ORI.DESCPARADA) AS ORIGEM, CONCAT(CONCAT(DES.CVEPARADA,' - '),DES.DESCPARADA) AS DESTINO ");
		sQuery.append("FROM VENDA_PACOTE VP ");
		sQuery.append("JOIN PACOTE P ON P.PACOTE_ID = VP.PACOTE_ID ");
		sQuery.append("JOIN TARIFA_VENDA_PACOTE TVP ON TVP.VENDAPACOTE_ID = VP.VENDAPACOTE_ID ");
		sQuery.append("JOIN BOLETO B ON B.BOLETO_ID = TVP.BOLETO_ID ");
		sQuery.append("JOIN PARADA ORI ON ORI.PARADA_ID = B.ORIGEN_ID ");
		sQuery.append("JOIN PARADA DES ON DES.PARADA_ID = B.DESTINO_ID ");
		sQuery.append("WHERE 1=1 ");
		
		adicionarFiltros(sQuery, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("VENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("FECHORVIAJE", TimestampType.INSTANCE)
				.addScalar("ORIGEN_ID", IntegerType.INSTANCE)
				.addScalar("ORIGEM", StringType.INSTANCE)
				.addScalar("DESTINO", StringType.INSTANCE);
		
		query.setResultTransformer(new DatosServicoResultTransformer());
		
		adicionarFiltros(query, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		List<ServicoVO> servicos = query.list();
		
		for(PacoteVO pacote: pacotes) {
			
			for(ServicoVO servico : servicos) {
				
				if(servico.getVendapacoteId().equals(pacote.getVendapacoteId())) {	
					
					pacote.setServico(servico);
					// Only the first matching row is kept. The query has no ORDER BY, so when a
					// sale has several rows, which one comes first depends on the database.
					break;
					
				} 
			}
		}
	}
	
	/**
	 * Attaches the client of each sale together with the client's address columns.
	 */
	private void carregarDadosCliente(List<PacoteVO> pacotes, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT VP.VENDAPACOTE_ID, C.NOMBCLIENTE, C.APELLIDOPATERNO, C.APELLIDOMATERNO, C.NUMTELEFONO, C.DESCCORREO, C.NUMIDENTIFICAUNO, ");
		sQuery.append("CD.DESCCALLE, CD.DESCCALLECOMP, CD.DESCCOLONIA, CD.DESCIUDAD, CD.NUMINTERIOR, CD.CODPOSTAL, CD.DESESTADO ");
		sQuery.append("FROM CLIENTE C ");
		sQuery.append("JOIN VENDA_PACOTE VP ON VP.CLIENTE_ID = C.CLIENTE_ID ");
		// A client with several addresses returns one row per address, and a client without an
		// address still returns one row with null address columns.
		sQuery.append("LEFT JOIN CLIENTE_DIRECCION CD ON CD.CLIENTE_ID = C.CLIENTE_ID ");
		sQuery.append("WHERE 1=1 ");
		
		adicionarFiltros(sQuery, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("VENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("NOMBCLIENTE", StringType.INSTANCE)
				.addScalar("APELLIDOPATERNO", StringType.INSTANCE)
				.addScalar("APELLIDOMATERNO", StringType.INSTANCE)
				.addScalar("NUMIDENTIFICAUNO", StringType.INSTANCE)
				.addScalar("DESCCORREO", StringType.INSTANCE)
				.addScalar("NUMTELEFONO", StringType.INSTANCE)
				.addScalar("CODPOSTAL", StringType.INSTANCE)
				.addScalar("DESCCALLE", StringType.INSTANCE)
				.addScalar("NUMINTERIOR", StringType.INSTANCE)
				.addScalar("DESCCALLECOMP", StringType.INSTANCE)
				.addScalar("DESESTADO", StringType.INSTANCE)
				.addScalar("DESCIUDAD", StringType.INSTANCE)
				.addScalar("DESCCOLONIA", StringType.INSTANCE);
				
		query.setResultTransformer(new DatosClientePacoteResultTransformer());
		
		adicionarFiltros(query, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		List<ClientePacoteVO> clientesPacotes = query.list();
		
		for(PacoteVO pacote : pacotes) {
			
			for(ClientePacoteVO clientePacote : clientesPacotes) {
			
				if(clientePacote.getVendapacoteId().equals(pacote.getVendapacoteId())) {
				
					// There is no break, so every matching row is set in turn and the last row
					// returned for the sale is the one that stays.
					pacote.setClientePacote(clientePacote);
					
				}
			}
		}
	}

	/**
	 * Adds one PassageiroVO per distinct tariff row of the sale, in query order.
	 */
	private void carregarDadosPassageiros(List<PacoteVO> pacotes, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		StringBuilder sQuery = new StringBuilder();
		// The document is built as type, ' - ', number, the same nested CONCAT pattern as in the
		// service query.
		sQuery.append("SELECT DISTINCT VP.VENDAPACOTE_ID, TVP.TARIFAVENDAPACOTE_ID, TVP.NOMEPASSAGEIRO, CONCAT(CONCAT(TVP.TIPODOC,' - '), TVP.DOCUMENTO) AS DOCUMENTO, B.NUMASIENTO, C.CATEGORIA_ID, C.DESCCATEGORIA, B.BOLETO_ID,C.CVECATEGORIA ");
		sQuery.append("FROM VENDA_PACOTE VP ");
		sQuery.append("JOIN TARIFA_VENDA_PACOTE TVP ON TVP.VENDAPACOTE_ID = VP.VENDAPACOTE_ID ");
		// Left joins keep passengers whose tariff has no ticket, with null seat, ticket and
		// category.
		sQuery.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = TVP.BOLETO_ID ");
		sQuery.append("LEFT JOIN CATEGORIA C ON C.CATEGORIA_ID = B.CATEGORIA_ID ");
		sQuery.append("WHERE 1=1 ");
		
		adicionarFiltros(sQuery, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("VENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("BOLETO_ID", LongType.INSTANCE)
				.addScalar("TARIFAVENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("NOMEPASSAGEIRO", StringType.INSTANCE)
				.addScalar("DOCUMENTO", StringType.INSTANCE)
				.addScalar("NUMASIENTO", StringType.INSTANCE)
				.addScalar("CATEGORIA_ID", IntegerType.INSTANCE)
				.addScalar("CVECATEGORIA", StringType.INSTANCE)
				.addScalar("DESCCATEGORIA", StringType.INSTANCE);
		
		query.setResultTransformer(new DatosPassageiroResultTransformer());
		
		adicionarFiltros(query, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		List<PassageiroVO> passageiros = query.list();
		
		for(PacoteVO pacote: pacotes) {
			
			for(PassageiroVO passageiro : passageiros) {
			
				if(passageiro.getVendapacoteId().equals(pacote.getVendapacoteId())) {
					
					// Created lazily, so a package without passengers keeps a null pax list.
					if(pacote.getPax() == null) {
						pacote.setPax(new ArrayList<PassageiroVO>());
					}
					
					pacote.getPax().add(passageiro);
					
				} 
			}
		}
	}
	
	/**
	 * Attaches the active pickup address (ACTIVO = 1) of each sale; as with the client, if several
	 * match, the last one returned stays.
	 */
	private void carregarDadosEnderecoApanhe(List<PacoteVO> pacotes, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT DISTINCT VP.VENDAPACOTE_ID, EA.LOCAL, EA.DESCHOTEL, EA.CEP, EA.ENDERECO, EA.NUMERO, EA.COMPLEMENTO, EA.CIDADE, EA.BAIRRO, EA.REFERENCIA ");
		sQuery.append("FROM ENDERECO_APANHE EA ");
		sQuery.append("JOIN VENDA_PACOTE VP ON EA.VENDAPACOTE_ID = VP.VENDAPACOTE_ID ");
		sQuery.append("WHERE EA.ACTIVO = 1 ");
		
		adicionarFiltros(sQuery, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("VENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("LOCAL", IntegerType.INSTANCE)
				.addScalar("CEP", StringType.INSTANCE)
				.addScalar("ENDERECO", StringType.INSTANCE)
				.addScalar("NUMERO", StringType.INSTANCE)
				.addScalar("COMPLEMENTO", StringType.INSTANCE)
				.addScalar("CIDADE", StringType.INSTANCE)
				.addScalar("BAIRRO", StringType.INSTANCE)
				.addScalar("REFERENCIA", StringType.INSTANCE)
				.addScalar("DESCHOTEL", StringType.INSTANCE);
		
		query.setResultTransformer(new DatosEnderecoApanheResultTransformer());
		
		adicionarFiltros(query, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		List<EnderecoApanheVO> enderecosApanhe = query.list();
		
		for(PacoteVO pacote : pacotes) {
			
			for(EnderecoApanheVO enderecoApanhe : enderecosApanhe) {
			
				if(enderecoApanhe.getVendapacoteId().equals(pacote.getVendapacoteId())) {
				
					pacote.setEnderecoApanhe(enderecoApanhe);
					
				}
			}
		}
	}
	
	/**
	 * Adds the active extra items of each sale's package. Items are linked to the package through
	 * PACOTE_ITEM, not to the sale, so every sale of the same package gets the same items.
	 */
	private void carregarDadosItemPacotes(List<PacoteVO> pacotes, Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		
		StringBuilder sQuery = new StringBuilder();
		// DISTINCT keeps one row per item per sale, even if PACOTE_ITEM lists an item more than
		// once for the package.
		sQuery.append("SELECT DISTINCT IA.DESCITEMADICIONAL, VP.VENDAPACOTE_ID, PI.ITEMADICIONAL_ID ");
		sQuery.append("FROM ITEM_ADICIONAL IA ");
		sQuery.append("JOIN PACOTE_ITEM PI ON IA.ITEMADICIONAL_ID = PI.ITEMADICIONAL_ID ");
		sQuery.append("JOIN PACOTE P ON P.PACOTE_ID = PI.PACOTE_ID ");
		sQuery.append("JOIN VENDA_PACOTE VP ON VP.PACOTE_ID = P.PACOTE_ID ");
		sQuery.append("WHERE IA.ACTIVO = 1 ");
		
		adicionarFiltros(sQuery, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("DESCITEMADICIONAL", StringType.INSTANCE)
				.addScalar("VENDAPACOTE_ID", LongType.INSTANCE)
				.addScalar("ITEMADICIONAL_ID", LongType.INSTANCE);
		
		query.setResultTransformer(new DatosItemAdicionalResultTransformer());
		
		adicionarFiltros(query, fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal);
		
		List<ItemAdicionalVO> itens = query.list();
		
		for(PacoteVO pacote : pacotes) {
			
			for(ItemAdicionalVO itemAdicional : itens) {
				
				if(itemAdicional.getVendapacoteId().equals(pacote.getVendapacoteId())) {
					
					if(pacote.getItens() == null) {
						pacote.setItens(new ArrayList<ItemAdicionalVO>());
					}
					
					pacote.getItens().add(itemAdicional);
				}
			}
		}
	}
	
	/**
	 * Loads the active deposit details of one deposit payment. It matches by sale and payment
	 * form, not by the payment's own CAJADIVERSOSPAGO_ID, so two deposit payments of the same form
	 * in one sale each get all of that form's deposits.
	 */
	private void carregarDadosDeposito(PacoteVO pacote, PagamentoVO pagamento) {
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT CDDP.IDENTIFICACAO_DEPOSITO, CDDP.IMPORTE, CDDP.FECDEPOSITO ");
		sQuery.append("FROM CAJA_DET_DEPOSITO_PAGO CDDP ");
		sQuery.append("JOIN CAJA_DIVERSOS_PAGO CDP ON CDP.CAJADIVERSOSPAGO_ID = CDDP.CAJADIVERSOSPAGO_ID ");
		sQuery.append("JOIN CAJA_DIVERSOS CD ON CD.CAJADIVERSOS_ID = CDP.CAJADIVERSOS_ID ");
		sQuery.append("WHERE CDDP.ACTIVO = 1 ");
		sQuery.append("AND CD.VENDAPACOTE_ID = :vendapacoteId ");
		sQuery.append("AND CDP.FORMAPAGO_ID = :formapagoId ");
		
		SQLQuery query = getSession().createSQLQuery(sQuery.toString())
				.addScalar("IDENTIFICACAO_DEPOSITO", StringType.INSTANCE)
				.addScalar("IMPORTE", BigDecimalType.INSTANCE)
				.addScalar("FECDEPOSITO", DateType.INSTANCE);
		
		query.setResultTransformer(new DatosDadosBancarioResultTransformer());
		
		// These are the query's only parameters; the date filters do not apply here.
		query.setParameter("vendapacoteId", pacote.getVendapacoteId());
		query.setParameter("formapagoId", pagamento.getFormapagoId());
		
		List<DadosBancarioVO> dadosBancarios = query.list();
		
		// With no rows, the payment's dadosBancarios is left as it was instead of being set to an
		// empty list.
		if(dadosBancarios != null && !dadosBancarios.isEmpty()) {
			pagamento.setDadosBancarios(dadosBancarios);
		}
	}
}
