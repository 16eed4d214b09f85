/*
 * Builds a current-account report for one company and one sales point over a date range by calling
 * a remote HTTP service that returns JSON, then hands the resulting rows to JasperReports as a
 * bean collection. processaParametros installs a DataSource whose initDados reads the report
 * parameters and looks up the server base URL from a stored constant. It then runs
 * consultarPeriodo, which fetches the period's entries and writes the period totals and the
 * grouped-or-detailed list into instance fields. Next, gerarRelatorioContaCorrente reads those
 * fields to fill the report parameters and fetches the detailed rows that become the report data.
 * consultarPeriodo must run first, because gerarRelatorioContaCorrente reads the fields it fills.
 * All HTTP calls go through retornaJs, and Gson parses each response.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.PerfilFuncion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.UsuarioPerfil;
import com.lanbemex.ventaboletos.transporte.contacorrenteagencia.ItemContaCorrenteAgencia;
import com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio.ItemRelatorioContaCorrente;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.beans.EtiquetaMalote;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.collections.comparators.ComparatorChain;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Messagebox;

public class RelatorioContaCorrente extends Relatorio {

	/**
	 * Rows handed to Jasper; initDados starts it as an empty list, and only a non-empty result
	 * replaces the collection data source.
	 */
	private List<ItemRelatorioContaCorrente> lsDadosRelatorio;

	public RelatorioContaCorrente(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}

	private static Logger log = Logger.getLogger(RelatorioContaCorrente.class);

	/**
	 * Sum of the importe of every fetched entry whose credito flag is false, set by
	 * consultarPeriodo and printed as DEBITO_PERIODO.
	 */
	private BigDecimal totalDebitos;

	/**
	 * Sum of the importe of every fetched entry whose credito flag is true, printed as
	 * CREDITO_PERIODO.
	 */
	private BigDecimal totalPago;

	/**
	 * Debits minus payments as computed by MoneyHelper.subtrair, printed as TOTAL_PERIODO.
	 */
	private BigDecimal totalSaldoPeriodo;

	/**
	 * Sales point balance returned by the balance endpoint; it is only reassigned when entries
	 * exist and a sales point is given, and otherwise it keeps its earlier value.
	 */
	private BigDecimal totalSaldo;
	
	/**
	 * Entries after consultarPeriodo, either grouped by agruparResultado or left as fetched;
	 * gerarRelatorioContaCorrente iterates it, so it must be assigned before that method runs.
	 */
	private List<ItemContaCorrenteAgencia> lscontaCorrenteAgenciaAgrupadoOuDetalhado;
	
	/**
	 * Filled by agruparResultado with the contaCorrentePtoVtaId of every input entry, in input
	 * order and with duplicates kept.
	 */
	private List<String> contaPtoVtaIdsAgrupados;
	
	/**
	 * Maximum span in days, compared with DateUtil.getElapsedDias, allowed without a company for
	 * users lacking the limit-removal function.
	 */
	private static final int LIMITE_DIAS_CONSULTA = 31;
	
	/**
	 * Static, so every instance shares one value and each initDados run overwrites it before any
	 * request is built from it.
	 */
	private static String URL_TOTALBUS_SERVIDOR;

	@Override
	protected void processaParametros() throws Exception {

		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				lsDadosRelatorio = new ArrayList<>();
				Date dataInicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				Empresa empresa = (Empresa) parametros.get("EMPRESA");
				PuntoVenta puntoVenta = (PuntoVenta) parametros.get("PUNTOVENTA");
				// These unboxings throw NullPointerException if a flag is missing from the
				// parameters; the third key is read under the spelling "iskLancamentosCaixa".
				boolean isconsolidadoPorAgencia = (Boolean) parametros.get("isconsolidadoPorAgencia");
				boolean isLancamentosPendencias = (Boolean) parametros.get("isLancamentosPendencias");
				boolean isLancamentosCaixa = (Boolean) parametros.get("iskLancamentosCaixa");
				
				// Every endpoint URL is built from this base, so without the constant no request
				// is made and the report stays empty.
				URL_TOTALBUS_SERVIDOR = buscarConstante("URL_TOTALBUS_SERVIDOR");
				if(URL_TOTALBUS_SERVIDOR != null) {
					consultarPeriodo(dataInicial, dataFinal, empresa, puntoVenta, isLancamentosCaixa, isLancamentosPendencias, isconsolidadoPorAgencia);
					lsDadosRelatorio = gerarRelatorioContaCorrente(empresa, puntoVenta, dataInicial, dataFinal,
						null, isconsolidadoPorAgencia, parametros);
				} else {
					// Shows an error dialog in place of running the queries, leaving
					// lsDadosRelatorio as the empty list created above.
					Messagebox.show("Constante URL_TOTALBUS_SERVIDOR Não configurada",
							Labels.getLabel("relatorioContaCorrenteController.window.title"), Messagebox.OK,
							Messagebox.ERROR);
				}

				if (lsDadosRelatorio.size() > 0)
					setLsDadosRelatorio(lsDadosRelatorio);
			}
		});

	}

	/**
	 * Wraps the rows in a JRBeanCollectionDataSource so Jasper reads each bean's properties as
	 * report fields.
	 */
	public void setLsDadosRelatorio(List<ItemRelatorioContaCorrente> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * Performs an HTTP GET and returns the body as one string. Each entry becomes key=value, with
	 * both parts URL-encoded as UTF-8, and the pairs are joined by '&'. The result is appended
	 * directly to URL, so callers pass a URL ending in '?'. Values go through String.valueOf, so
	 * {"a":1,"b":null} becomes "a=1&b=null". Pair order follows the map's iteration, which callers
	 * fix by passing a LinkedHashMap.
	 */
	public String retornaJs(String URL, Map<String, Object> params) {
		try {
			StringBuilder postData = new StringBuilder();
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (postData.length() != 0)
					postData.append('&');
				postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
				postData.append('=');
				postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
			URL url = new URL(URL + postData.toString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept", "application/json");

			// Any status other than 200 escapes as a RuntimeException and is not caught by the
			// handlers below.
			if (conn.getResponseCode() != 200) {
				throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
			}

			// The reader uses the platform default charset, and lines are concatenated without
			// their line breaks.
			BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));

			String output;
			StringBuilder retorno = new StringBuilder();
			while ((output = br.readLine()) != null) {
				retorno.append(output);
				log.info(output);
			}
			conn.disconnect();
			return retorno.toString();
			

		} catch (MalformedURLException e) {
			log.error("", e);
		} catch (IOException e) {
			log.error("", e);
		}
		// Reached after a malformed URL or an I/O error; "{}" still parses as JSON, so it passes
		// the validity check in the callers.
		return "{}";
	}

	/**
	 * Fetches the period's entries and derives the period totals and the list for the report.
	 * empresa and puntoVenta are dereferenced while the parameters are built, so both must be
	 * non-null. The dates are sent in DateUtil's ddMMaaHH24mmss format.
	 */
	private void consultarPeriodo(Date de, Date ate, Empresa empresa, PuntoVenta puntoVenta, boolean isLancamentosCaixa, boolean isLancamentosPendencias, boolean consolidadoPorAgencia) throws Exception{
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("dataDe", DateUtil.getStringDate(de, DateUtil.ddMMaaHH24mmss));
		params.put("dataAte", DateUtil.getStringDate(ate, DateUtil.ddMMaaHH24mmss));
		params.put("empresaId", empresa.getEmpresaId());
		params.put("puntoVentaId", puntoVenta.getPuntoventaId());
		params.put("isfechamento", false);
		params.put("isLancamentosCaixa", isLancamentosCaixa);
		params.put("isLancamentosPendencias", isLancamentosPendencias);
		// A null value is sent as the literal text "null" because retornaJs applies
		// String.valueOf.
		params.put("usuarioId", null);
		params.put("isADM", true);
		
		String json = retornaJs(URL_TOTALBUS_SERVIDOR + "/VentaBoletosServidor/ContaCorrente/ConsultarPeriodo.do?", params);
		
		//verifica se o JSON é valido
		try { JsonParser parser = new JsonParser(); @SuppressWarnings("unused") JsonElement jElement = parser.parse(json); }  
	    catch(Exception e){ throw new Exception(); }

		// The TypeToken subclass captures the generic list type, which Gson needs to build
		// ItemContaCorrenteAgencia elements.
		Type listType = new TypeToken<List<ItemContaCorrenteAgencia>>(){}.getType();
		List<ItemContaCorrenteAgencia> ls = new Gson().fromJson(json, listType);
		
		// In consolidated mode, adds an all-zero liquidation ("LQ") row for the selected sales
		// point, so the list is never empty and the report is produced even for a period without
		// movement.
		if (Boolean.TRUE.equals(consolidadoPorAgencia) && empresa != null && puntoVenta != null) {
			ItemContaCorrenteAgencia item = new ItemContaCorrenteAgencia();
			item.setPuntoVentaId(String.valueOf(puntoVenta.getPuntoventaId()));
			item.setPuntoVenta(puntoVenta.getNombpuntoventa());
			item.setNumPuntaVenta(puntoVenta.getNumPuntoVenta());
			item.setEmpresaId(String.valueOf(empresa.getEmpresaId()));
			item.setEmpresa(empresa.getNombempresa());
			item.setFecHorOperacion("-");
			item.setTurnoId("-1");
			item.setTipoOperacionCCId("1");
			item.setTipoOperacionCC("LQ");
			item.setCredito(false);
			item.setActivo("true");
			item.setImporte("0");
			item.setImporteTotalTarifa("0");
			item.setImporteTotalPedagio("0");
			item.setImporteTotalTasaAbordaje("0");
			item.setImporteTotalSeguro("0");
			item.setImporteTotalIngreso("0");
			item.setImporteTotalEgreso("0");
			item.setImporteTotalDevolucion("0");
			item.setImporteTotalTransferencia("0");
			item.setImporteTotalEfectivo("0");
			item.setTotalVentaSegOpcional("0");
			item.setTotalCancSegOpcional("0");
			ls.add(item);
		}

		BigDecimal importeTotalCredito = BigDecimal.ZERO;
		BigDecimal importeTotalCorteTurno = BigDecimal.ZERO;

		if (!ls.isEmpty()) {

			for (ItemContaCorrenteAgencia item : ls) {
				// importe must be a numeric string, otherwise the BigDecimal constructor throws
				// NumberFormatException; the placeholder row uses "0" for this reason.
				BigDecimal importeItem = new BigDecimal(item.getImporte());

				if (item.getCredito()) {
					importeTotalCredito = importeTotalCredito.add(importeItem);
				} else {
					importeTotalCorteTurno = importeTotalCorteTurno.add(importeItem);
				}
			}

			// Example: non-credit entries of 100 and 20 plus a credit entry of 30 give
			// totalDebitos 120 and totalPago 30.
			totalDebitos = importeTotalCorteTurno;
			totalPago = importeTotalCredito;
			totalSaldoPeriodo = MoneyHelper.subtrair(importeTotalCorteTurno, importeTotalCredito);

			if (puntoVenta != null) {
				BigDecimal valor = buscarSaldoAgencia(puntoVenta);
				totalSaldo = valor;
			}
			
			// Grouping replaces the detailed entries with one summed row per cut date, company and
			// sales point.
			if(Boolean.TRUE.equals(consolidadoPorAgencia)) ls = agruparResultado(ls);

			// The field refers to the same list object that is sorted next, so the field also ends
			// up ordered by sales point name.
			lscontaCorrenteAgenciaAgrupadoOuDetalhado = ls;

			Collections.sort(ls, new Comparator<ItemContaCorrenteAgencia>() {
				public int compare(ItemContaCorrenteAgencia i1, ItemContaCorrenteAgencia i2) {
					return i1.getPuntoVenta() != null ? i1.getPuntoVenta().compareTo(i2.getPuntoVenta()) : -1;
				}
			});
		} else {
			// With no entries, all four totals are zeroed and the empty list makes
			// gerarRelatorioContaCorrente return no rows.
			totalDebitos = BigDecimal.ZERO;
			totalPago = BigDecimal.ZERO;
			totalSaldoPeriodo = BigDecimal.ZERO;
			totalSaldo = BigDecimal.ZERO;

			lscontaCorrenteAgenciaAgrupadoOuDetalhado = Collections.emptyList();
		}
	}
	 
	/**
	 * Asks the balance endpoint for one sales point and reads the body as a single number with
	 * Gson, which accepts either a JSON number or a numeric string.
	 */
	private BigDecimal buscarSaldoAgencia(PuntoVenta puntoVenta) throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("puntoVentaId", puntoVenta.getPuntoventaId());
		params.put("isADM", true);
		String json = retornaJs(URL_TOTALBUS_SERVIDOR + "/VentaBoletosServidor/ContaCorrente/SaldoPuntoVentaContaCorrente.do?", params);
		
		//verifica se o JSON é valido
		try { JsonParser parser = new JsonParser(); @SuppressWarnings("unused") JsonElement jElement = parser.parse(json); }  
	    catch(Exception e){ throw new Exception(); }
		
		return new Gson().fromJson(json, BigDecimal.class);
	}
	
	/**
	 * Sums entries that share a key built from the digits of fecCorte, then empresaId, then
	 * puntoVentaId. Each pass creates a fresh row holding the current entry's amounts plus those
	 * already stored under the key, then replaces the stored row, so the final row carries the
	 * running total. The descriptive fields come from the last entry seen for that key. Any
	 * exception is logged and yields an empty list.
	 */
	private List<ItemContaCorrenteAgencia> agruparResultado(List<ItemContaCorrenteAgencia> ls) {
		try {
			Map<String, ItemContaCorrenteAgencia> mItemContaCorrenteAgencia = new TreeMap<String, ItemContaCorrenteAgencia>();
			ItemContaCorrenteAgencia itemContaCorrenteAgencia;
			BigDecimal totalTarifa;
			BigDecimal totalPedagio;
			BigDecimal totalTasaAbordaje;
			BigDecimal totalSeguro;
			BigDecimal totalIngreso;
			BigDecimal totalEgreso;
			BigDecimal totalDevolucion;
			BigDecimal totalTransferencia;
			BigDecimal totalImporte;
			BigDecimal totalImporteEfectivo;
			BigDecimal totalImporteEfectivoCM;
			BigDecimal totalCancSegOpcional;
			BigDecimal totalVentaSegOpcional;
			ItemContaCorrenteAgencia aux;

			contaPtoVtaIdsAgrupados = new ArrayList<String>();

			for (ItemContaCorrenteAgencia contaTO : ls) {
				itemContaCorrenteAgencia = contaTO;
				aux = new ItemContaCorrenteAgencia();
				aux.setFecHorOperacion(itemContaCorrenteAgencia.getFecHorOperacion());
				aux.setEmpresa(itemContaCorrenteAgencia.getEmpresa());
				aux.setEmpresaId(itemContaCorrenteAgencia.getEmpresaId());
				aux.setPuntoVenta(itemContaCorrenteAgencia.getPuntoVenta());
				aux.setPuntoVentaId(itemContaCorrenteAgencia.getPuntoVentaId());
				aux.setNumPuntaVenta(itemContaCorrenteAgencia.getNumPuntaVenta());

				// Non-digits are stripped from fecCorte, and a null fecCorte contributes nothing;
				// for example fecCorte "12-34", empresaId "3" and puntoVentaId "45" give the key
				// "1234345".
				String key = (itemContaCorrenteAgencia.getFecCorte() != null ? itemContaCorrenteAgencia.getFecCorte().replaceAll("[^0-9]", "") : "") +
							 itemContaCorrenteAgencia.getEmpresaId().concat(itemContaCorrenteAgencia.getPuntoVentaId());

				totalTarifa      		 	 = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalTarifa());
				totalPedagio     		 	 = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalPedagio());
				totalTasaAbordaje 		 	 = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalTasaAbordaje());
				totalSeguro      		 	 = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalSeguro());
				totalIngreso     		 	 = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalIngreso());
				totalEgreso      		 	 = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalEgreso());
				totalDevolucion             = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalDevolucion());
				totalTransferencia          = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalTransferencia());
				totalImporte                = BigDecimal.ZERO;
				// importe is left out for the current entry when its operation type is "CM".
				// tipoOperacionCC must be non-null here, or the equals call throws and the catch
				// returns an empty list.
				if(!itemContaCorrenteAgencia.getTipoOperacionCC().equals("CM"))
				totalImporte = add(totalImporte, itemContaCorrenteAgencia.getImporte());
				totalImporteEfectivo        = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalEfectivo());
				totalImporteEfectivoCM      = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getImporteTotalEfectivoCM());
				totalCancSegOpcional        = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getTotalCancSegOpcional());
				totalVentaSegOpcional       = add(BigDecimal.ZERO, itemContaCorrenteAgencia.getTotalVentaSegOpcional());

				// Example: entries with importe 10 (type PG) and 5 (type CM) under one key leave
				// importe 10 in the stored row, because the CM amount was never added to the
				// running total.
				if (mItemContaCorrenteAgencia.containsKey(key)) {
					totalTarifa                 = add(totalTarifa, 			mItemContaCorrenteAgencia.get(key).getImporteTotalTarifa());
					totalPedagio               	= add(totalPedagio, 		mItemContaCorrenteAgencia.get(key).getImporteTotalPedagio());
					totalTasaAbordaje           = add(totalTasaAbordaje, 	mItemContaCorrenteAgencia.get(key).getImporteTotalTasaAbordaje());
					totalSeguro                 = add(totalSeguro, 		mItemContaCorrenteAgencia.get(key).getImporteTotalSeguro());
					totalIngreso                = add(totalIngreso, 		mItemContaCorrenteAgencia.get(key).getImporteTotalIngreso());
					totalEgreso                 = add(totalEgreso, 		mItemContaCorrenteAgencia.get(key).getImporteTotalEgreso());
					totalDevolucion             = add(totalDevolucion, 		mItemContaCorrenteAgencia.get(key).getImporteTotalDevolucion());
					totalTransferencia          = add(totalTransferencia, 	mItemContaCorrenteAgencia.get(key).getImporteTotalTransferencia());
					totalImporte                = add(totalImporte, 		mItemContaCorrenteAgencia.get(key).getImporte());
					totalImporteEfectivo        = add(totalImporteEfectivo, mItemContaCorrenteAgencia.get(key).getImporteTotalEfectivo());
					totalImporteEfectivoCM      = add(totalImporteEfectivoCM, mItemContaCorrenteAgencia.get(key).getImporteTotalEfectivoCM());
					totalCancSegOpcional        = add(totalCancSegOpcional, mItemContaCorrenteAgencia.get(key).getTotalCancSegOpcional());
					totalVentaSegOpcional       = add(totalVentaSegOpcional, mItemContaCorrenteAgencia.get(key).getTotalVentaSegOpcional());
				}

				aux.setImporteTotalTarifa(totalTarifa.toString());
				aux.setImporteTotalPedagio(totalPedagio.toString());
				aux.setImporteTotalTasaAbordaje(totalTasaAbordaje.toString());
				aux.setImporteTotalSeguro(totalSeguro.toString());
				aux.setImporteTotalIngreso(totalIngreso.toString());
				aux.setImporteTotalEgreso(totalEgreso.toString());
				aux.setImporteTotalDevolucion(totalDevolucion.toString());
				aux.setImporteTotalTransferencia(totalTransferencia.toString());
				aux.setImporte(totalImporte.toString());
				aux.setImporteTotalEfectivo(totalImporteEfectivo.toString());
				aux.setImporteTotalEfectivoCM(totalImporteEfectivoCM.toString());
				// Cash without the CM part: for efectivo 500 and efectivoCM 80 this stores 420.
				aux.setImporteTotalEfectivoSemCM(totalImporteEfectivo.subtract(totalImporteEfectivoCM).toString());
				aux.setTotalCancSegOpcional(totalCancSegOpcional.toString());
				aux.setTotalVentaSegOpcional(totalVentaSegOpcional.toString());
				mItemContaCorrenteAgencia.put(key, aux);
				contaPtoVtaIdsAgrupados.add(itemContaCorrenteAgencia.getContaCorrentePtoVtaId());				
			}

			ArrayList<ItemContaCorrenteAgencia> list = new ArrayList<ItemContaCorrenteAgencia>(
					mItemContaCorrenteAgencia.values());
			ordenarEmpresaAgencia(list);

			return list;
		}
		catch(Exception e) {
			log.error(e.getMessage(), e);
			return new ArrayList<ItemContaCorrenteAgencia>();
		}
	}


	/**
	 * Adds valor to total only when valor is neither null nor blank, so add(5, " ") gives 5 and
	 * add(5, "2.50") gives 7.50; non-numeric text throws NumberFormatException.
	 */
	private BigDecimal add(BigDecimal total, String valor) {
		if(StringUtils.isNotBlank(valor)) {
			return total.add(new BigDecimal(valor));	
		}
		return total;
	}

	/**
	 * Sorts with a ComparatorChain, which tries its comparators in the order added and consults
	 * the next one only on a tie: operation date first, then company name, then sales point name,
	 * both names compared ignoring case.
	 */
	private void ordenarEmpresaAgencia(ArrayList<ItemContaCorrenteAgencia> list) {
		ComparatorChain cc = new ComparatorChain();
		
		// Ordena lista de acordo com data da operacao
		cc.addComparator(new Comparator<ItemContaCorrenteAgencia>() {
			@Override
			public int compare(ItemContaCorrenteAgencia o1, ItemContaCorrenteAgencia o2) {
				if(o1 != null && o2 != null) {
					try {
						Date fecoperacion1 = DateUtil.getDateFromString(o1.getFecHorOperacion(), "dd/MM/yyyy");
						Date fecoperacion2 = DateUtil.getDateFromString(o2.getFecHorOperacion(), "dd/MM/yyyy");
						
						return fecoperacion1.compareTo(fecoperacion2);
					} catch (ParseException e) {
						// If either date fails to parse, the stack trace is printed and 0 is
						// returned, so the names below decide the order; this happens for the "-"
						// of the placeholder row.
						e.printStackTrace();
					}
				}

				return 0;
			}
		});
		
		cc.addComparator(new Comparator<ItemContaCorrenteAgencia>() {
			@Override
			public int compare(ItemContaCorrenteAgencia o1, ItemContaCorrenteAgencia o2) {
				if(o1 != null && o2 != null) {
					return o1.getEmpresa().compareToIgnoreCase(o2.getEmpresa());
				}

				return 0;
			}
		});

		cc.addComparator(new Comparator<ItemContaCorrenteAgencia>() {
			@Override
			public int compare(ItemContaCorrenteAgencia o1, ItemContaCorrenteAgencia o2) {
				if(o1 != null && o2 != null) {
					return o1.getPuntoVenta().compareToIgnoreCase(o2.getPuntoVenta());
				}

				return 0;
			}
		});

		Collections.sort(list, cc);
	}

	/**
	 * Turns the totals left by consultarPeriodo into formatted report parameters and then fetches
	 * the detailed rows. Entries recognised by isSomarImporteCM contribute only their efectivo to
	 * the CM total and are skipped for everything else. All other entries feed the per-column
	 * totals, and in grouped mode they also feed the without-CM and CM cash totals. Returns an
	 * empty list when consultarPeriodo left no entries.
	 */
	private List<ItemRelatorioContaCorrente> gerarRelatorioContaCorrente(Empresa empresa, PuntoVenta puntoVenta, Date de, Date ate,
			Moneda moedaSelecionada, Boolean exibeContaCorrenteAgrupado, Map<String, Object> param) throws Exception {
		

		if (!lscontaCorrenteAgenciaAgrupadoOuDetalhado.isEmpty()) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

			// Each total goes through String and back to BigDecimal, so a total left null would
			// reach the BigDecimal constructor as the text "null".
			String debitoPeriodo = String.valueOf(totalDebitos);
			String creditoPeriodo = String.valueOf(totalPago);
			String totalPeriodo = String.valueOf(totalSaldoPeriodo);
			String saldoTotal = String.valueOf(totalSaldo);
			BigDecimal totalTarifa = BigDecimal.ZERO;
			BigDecimal totalPedagio = BigDecimal.ZERO;
			BigDecimal totalTasaAbordaje = BigDecimal.ZERO;
			BigDecimal totalSeguro = BigDecimal.ZERO;
			BigDecimal totalIngreso = BigDecimal.ZERO;
			BigDecimal totalEgreso = BigDecimal.ZERO;
			BigDecimal totalDevolucion = BigDecimal.ZERO;
			BigDecimal totalTransferencia = BigDecimal.ZERO;
			BigDecimal totalImporte = BigDecimal.ZERO;
			BigDecimal totalImporteEfectivo = BigDecimal.ZERO;
			BigDecimal totalImporteEfectivoSemCM = BigDecimal.ZERO;
			BigDecimal totalImporteCM = BigDecimal.ZERO;

			// puntoVenta and empresa are dereferenced here, so both must be non-null when entries
			// exist.
			param.put("AGENCIA", puntoVenta.getNombpuntoventa());
			param.put("EMPRESA", empresa.getNombempresa());
			
			param.put("PERIODO", sdf.format(de) + " - " + sdf.format(ate));
			// Amounts are shown with the "R$" prefix, while descMoeda and simbolo are set to the
			// plain text "RS".
			param.put("DEBITO_PERIODO", formatearNumeroCurrency(new BigDecimal(debitoPeriodo), "R$"));
			param.put("CREDITO_PERIODO", formatearNumeroCurrency(new BigDecimal(creditoPeriodo), "R$"));
			param.put("TOTAL_PERIODO", formatearNumeroCurrency(new BigDecimal(totalPeriodo), "R$"));
			param.put("SALDO_TOTAL", formatearNumeroCurrency(new BigDecimal(saldoTotal), "R$"));
			param.put("descMoeda", "RS");
			param.put("simbolo", "RS");

			BigDecimal totalFinalVendaSegOpc = BigDecimal.ZERO;
			BigDecimal totalFinalCancSegOpc = BigDecimal.ZERO;
			String totalVentaSegOpcional;
			String totalCancSegOpcional;
				
			for (ItemContaCorrenteAgencia item : lscontaCorrenteAgenciaAgrupadoOuDetalhado) {

				// Operation types CR and CM, and credited commission payments, are kept out of
				// every column total; only their cash amount is collected for subtraction below.
				if (isSomarImporteCM(item)) {
					totalImporteCM = add(totalImporteCM, item.getImporteTotalEfectivo());
					continue;
				}

				item.setImporteTotalTarifa(item.getImporteTotalTarifa());
				item.setImporteTotalPedagio(item.getImporteTotalPedagio());
				item.setImporteTotalTasaAbordaje(item.getImporteTotalTasaAbordaje());
				item.setImporteTotalSeguro(item.getImporteTotalSeguro());
				item.setImporteTotalIngreso(item.getImporteTotalIngreso());
				item.setImporteTotalEgreso(item.getImporteTotalEgreso());
				// Collapses a doubled minus sign, so "--12.00" becomes "-12.00", before the value
				// is summed into totalDevolucion.
				item.setImporteTotalDevolucion(item.getImporteTotalDevolucion().replace("--", "-"));
				item.setImporteTotalTransferencia(item.getImporteTotalTransferencia());
				item.setImporte(item.getImporte());
				item.setImporteTotalEfectivo(item.getImporteTotalEfectivo());

				totalTarifa = add(totalTarifa, item.getImporteTotalTarifa());

				totalPedagio = add(totalPedagio, item.getImporteTotalPedagio());
				totalTasaAbordaje = add(totalTasaAbordaje, item.getImporteTotalTasaAbordaje());
				totalSeguro = add(totalSeguro, item.getImporteTotalSeguro());
				totalIngreso = add(totalIngreso, item.getImporteTotalIngreso());
				totalEgreso = add(totalEgreso, item.getImporteTotalEgreso());
				totalDevolucion = add(totalDevolucion, item.getImporteTotalDevolucion());
				totalTransferencia = add(totalTransferencia, item.getImporteTotalTransferencia());
				totalImporte = add(totalImporte, item.getImporte());
				totalImporteEfectivo = add(totalImporteEfectivo, item.getImporteTotalEfectivo());
				
				// Unboxes the Boolean flag, so a null flag throws NullPointerException.
				if (exibeContaCorrenteAgrupado) {

					if (item.getImporteTotalEfectivoSemCM() != null)
						totalImporteEfectivoSemCM = add(totalImporteEfectivoSemCM, item.getImporteTotalEfectivoSemCM());

					if (item.getImporteTotalEfectivoCM() != null)
						totalImporteCM = add(totalImporteCM, item.getImporteTotalEfectivoCM());
				}

				
				totalVentaSegOpcional = item.getTotalVentaSegOpcional();
				item.setTotalVentaSegOpcional(totalVentaSegOpcional);
				totalFinalVendaSegOpc = add(totalFinalVendaSegOpc, totalVentaSegOpcional);

				totalCancSegOpcional = item.getTotalCancSegOpcional();
				item.setTotalCancSegOpcional(totalCancSegOpcional);
				totalFinalCancSegOpc = add(totalFinalCancSegOpc, totalCancSegOpcional);
	
			
			}

			// Example: grouped, a without-CM cash total of 500 and a CM total of 80 give 420;
			// detailed, a cash total of 500 minus 80 collected from CM-type rows also gives 420.
			if (exibeContaCorrenteAgrupado) {
				totalImporteEfectivo = totalImporteEfectivoSemCM.subtract(totalImporteCM);
			} else {
				totalImporteEfectivo = totalImporteEfectivo.subtract(totalImporteCM);
			}

			param.put("TOTAL_TARIFA", formatearNumeroCurrency(totalTarifa, "R$"));
			param.put("TOTAL_PEDAGIO", formatearNumeroCurrency(totalPedagio, "R$"));
			param.put("TOTAL_TASA_ABORDAJE", formatearNumeroCurrency(totalTasaAbordaje, "R$"));
			param.put("TOTAL_SEGURO", formatearNumeroCurrency(totalSeguro, "R$"));
			param.put("TOTAL_INGRESO", formatearNumeroCurrency(totalIngreso, "R$"));
			param.put("TOTAL_EGRESO", formatearNumeroCurrency(totalEgreso, "R$"));
			param.put("TOTAL_DEVOLUCION", formatearNumeroCurrency(totalDevolucion, "R$"));
			param.put("TOTAL_TRANSFERENCIA", formatearNumeroCurrency(totalTransferencia, "R$"));
			param.put("TOTAL_IMPORTE", formatearNumeroCurrency(totalImporte, "R$"));
			param.put("TOTAL_IMPORTE_EFECTIVO", formatearNumeroCurrency(totalImporteEfectivo, "R$"));
			// Passes the classpath URL of the template folder so the main report can locate its
			// subreports.
			param.put("SUBREPORT_DIR", this.getClass().getResource("/com/lanbemex/ventaboletos/relatorios/templates/").toString());
			param.put("TOTAL_VENTA_SEGOPC",	formatearNumeroCurrency(totalFinalVendaSegOpc, "R$"));
			param.put("TOTAL_CANC_SEGOPC", formatearNumeroCurrency(totalFinalCancSegOpc, "R$"));

			if(empresa != null) adicionarCodigoBarras(param, empresa, puntoVenta, de, ate);
			
			Integer empresaId = empresa != null ? empresa.getEmpresaId() : null;
			Integer puntoVentaId = puntoVenta != null ? puntoVenta.getPuntoventaId() : null;
			// True whenever a sales point id is present; it is sent to the detailed query as
			// anteriorPuntoVenta.
			boolean anteriorPuntoVenta = puntoVentaId == null ? Boolean.FALSE : Boolean.TRUE;

			// Verifica se o perfil em questão possuí a funcionalidade que possibilita
			// gerar relatórios de qualquer tamanho de período sem a necessidade de
			// selecionar empresa.
			if(!validarPermissaoLimitePesquisaTipo2()) {
				// Shows an error dialog when the span exceeds LIMITE_DIAS_CONSULTA days and no
				// company id is present.
				int diferencaDias = DateUtil.getElapsedDias(de, ate);
				if(diferencaDias > LIMITE_DIAS_CONSULTA && empresaId == null) {
					Messagebox.show("Há uma configuração para não permitir gerar este relatório com mais de " 
							+ LIMITE_DIAS_CONSULTA + " dias e sem selecionar empresa", 
							Labels.getLabel("relatorioContaCorrenteController.window.title"), 
							Messagebox.OK, Messagebox.ERROR);
				}
			}
			

			if(empresa != null) adicionarCodigoBarras(param, empresa, puntoVenta, de, ate);
			
			// Only these detailed rows become the report's data; the totals computed above reach
			// the report solely through param.
			List<ItemRelatorioContaCorrente> contaCorrenAgencias = consultarContaCorrenteDetallado(empresaId, puntoVenta, de, ate, anteriorPuntoVenta, false);

			return contaCorrenAgencias;
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Calls the detailed-query endpoint with full timestamps and the company and sales point ids,
	 * validates the body as JSON, and parses it into report rows. Date fields are read by
	 * DateDeserializer. puntoVenta must be non-null.
	 */
	private List<ItemRelatorioContaCorrente> consultarContaCorrenteDetallado(Integer empresaId, PuntoVenta puntoVenta, Date de, Date ate, boolean anteriorPuntoVenta, boolean flag) throws Exception{
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("de", DateUtil.getStringDate(de, "dd/MM/yyyy HH:mm:ss"));
		params.put("ate", DateUtil.getStringDate(ate, "dd/MM/yyyy HH:mm:ss"));
		params.put("anteriorPuntoVenta", anteriorPuntoVenta);
		params.put("puntosVenta", puntoVenta.getPuntoventaId());
		params.put("empresa", empresaId);
		params.put("separarReceitasCreditoDebito", true);
		params.put("contaCorrenteTipo3", false);
		params.put("isADM", true);
		
		String json = retornaJs(URL_TOTALBUS_SERVIDOR + "/VentaBoletosServidor/ContaCorrente/ConsultaContaCorrenteDetallado.do?", params);
		
		//verifica se o JSON é valido
		try { JsonParser parser = new JsonParser(); @SuppressWarnings("unused") JsonElement jElement = parser.parse(json); }  
	    catch(Exception e){ throw new Exception(); }
	    
		Type listType = new TypeToken<List<ItemRelatorioContaCorrente>>(){}.getType();
		List<ItemRelatorioContaCorrente> ls = new GsonBuilder().
				registerTypeAdapter(Date.class, new DateDeserializer())
				.setPrettyPrinting().create()
				.fromJson(json, listType);
		
		return ls;
	}
	
	/**
	 * Converts JSON strings in the US-English month-name pattern below into Date values; a string
	 * that does not match prints its stack trace and yields null for that field.
	 */
	private class DateDeserializer implements JsonDeserializer<Date> {
		
		public Date deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			//Jun 20, 2018, 2:11:08 PM
			String date = element.getAsString();
			try {
			    // A new formatter is created on every call, so no SimpleDateFormat state is shared
			    // between parses.
			    SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy, hh:mm:ss a", Locale.US);
				
			    return formatter.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * Formats with the default locale's grouping and exactly two decimals, prefixed by simbol;
	 * under a US locale 1234.5 gives "R$1,234.50", and a null value gives simbol followed by the
	 * formatted 0.0. A non-numeric object makes NumberFormat throw IllegalArgumentException.
	 */
	public static String formatearNumeroCurrency(Object d, String simbol) {
		NumberFormat currencyFormatter;
		currencyFormatter = NumberFormat.getInstance(Locale.getDefault());
		currencyFormatter.setMinimumFractionDigits(2);
		currencyFormatter.setMaximumFractionDigits(2);
		String currencyOut = simbol + currencyFormatter.format(0.0);
		if (d != null)
			currencyOut = simbol + currencyFormatter.format(d);
		return currencyOut;
	}

	/**
	 * Builds a pouch label from the company, the sales point and the date range, with pouch number
	 * "0", and stores its barcode under "codigoBarras", so puntoVenta must be non-null.
	 */
	private void adicionarCodigoBarras(Map<String, Object> param, Empresa empresa, PuntoVenta puntoVenta,
			Date dataInicial, Date dataFinal) {
		EtiquetaMalote etiquetaMalote = new EtiquetaMalote();
		etiquetaMalote.setNombempresa(empresa.getNombempresa());
		etiquetaMalote.setEmpresaId(empresa.getEmpresaId());
		etiquetaMalote.setPuntoventaId(puntoVenta.getPuntoventaId());
		etiquetaMalote.setNombpuntoventa(puntoVenta.getNombpuntoventa());
		etiquetaMalote.setNumeroMalote("0");
		etiquetaMalote.setDataInicial(dataInicial);
		etiquetaMalote.setDataFinal(dataFinal);

		param.put("codigoBarras", etiquetaMalote.getCodigoBarras());
	}

	/**
	 * True for operation types CR and CM, and for PG entries that are both credit and commission;
	 * these are the rows gerarRelatorioContaCorrente counts only toward the CM cash total.
	 */
	private boolean isSomarImporteCM(ItemContaCorrenteAgencia item) {
		return "CR".equals(item.getTipoOperacionCC()) || "CM".equals(item.getTipoOperacionCC()) || ("PG"
				.equals(item.getTipoOperacionCC()) && item.getCredito() && item.getIndComissao());
	}

	/**
	 * Scans every profile of the logged-in user and returns true at the first system function
	 * whose descruta equals "REMOVER_LIMITE_TIPO_2", false when none matches.
	 */
	private boolean validarPermissaoLimitePesquisaTipo2() {
		Usuario usuario = UsuarioLogado.getUsuarioLogado();
		
		for(UsuarioPerfil up : usuario.getUsuarioPerfilList()) {
			List<PerfilFuncion> listPerfilFuncion = up.getPerfil().getPerfilFuncionList();
			for(PerfilFuncion pf : listPerfilFuncion) {
				if(pf.getFuncionSistema().getDescruta().equals("REMOVER_LIMITE_TIPO_2")) {
					return true;
				}
			}
		}
		return false;
	}
	
	private String buscarConstante(String nomeConstante) {
		// Fetches the service bean by name from the Spring application context and returns the
		// constant's value, or null when no constant has that name.
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		Constante constante = constanteService.buscarPorNomeConstante(nomeConstante);
		
		if (constante != null)
			return constante.getValorconstante();
		else
			return null;
	}
	
}
