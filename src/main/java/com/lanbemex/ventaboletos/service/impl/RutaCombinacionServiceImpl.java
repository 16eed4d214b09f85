/*
 * Delegates route-combination queries and writes to RutaCombinacionDAO, and builds HSSF Excel fare
 * workbooks from DAO results. Each create, update, deactivate or reactivate first stamps the
 * entity with the logged user's id and the current time and sets the activo flag, so removing a
 * combination keeps the record and only marks it inactive. The two export methods first run a
 * grouping query, then run a fare query for each group and write that group's fares to its own
 * sheet. On each sheet a shared set of row and column cursors lays the fares out as a stepped
 * table, and the cursors are reset after every sheet. The remaining methods pass their arguments
 * to the DAO unchanged and return its result.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RutaCombinacionDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaCombinacion;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaEscalaGroupVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaEscalaVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaOficialEscalaGroupVO;
import com.lanbemex.ventaboletos.vo.tarifa.TarifaOficialEscalaVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.WorkbookUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

/**
 * Registered as a Spring bean under exactly this name, so any lookup by name must use the same
 * spelling.
 */
@Service("rutaCombinacionaService")
public class RutaCombinacionServiceImpl implements RutaCombinacionService {

	/**
	 * Injected by Spring; every query and write in this class goes through it.
	 */
	@Autowired
	private RutaCombinacionDAO rutaCombinacionDAO;

	private static final Logger log = Logger
			.getLogger(RutaCombinacionServiceImpl.class);

	/**
	 * First row of the fare table on every sheet. Rows 0 to 7 are left for the header block, and
	 * the layout cursors start from this value and return to it after each sheet.
	 */
	private int NUM_LINHA_INICIO = 8;

	
	@Override
	public List<RutaCombinacion> obtenerTodos() {
		return this.rutaCombinacionDAO.obtenerTodos();
	}

	
	@Override
	public RutaCombinacion obtenerID(Integer id) {
		return this.rutaCombinacionDAO.obtenerID(id);
	}

	
	/**
	 * Inserts the combination after overwriting its audit fields. The activo flag is forced to
	 * true whatever the caller set.
	 */
	@Override
	@Transactional
	public RutaCombinacion suscribir(RutaCombinacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return this.rutaCombinacionDAO.suscribir(entidad);
	}

	
	/**
	 * Same audit stamping as suscribir, followed by a DAO update inside a transaction.
	 */
	@Override
	@Transactional
	public RutaCombinacion actualizacion(RutaCombinacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return this.rutaCombinacionDAO.actualizacion(entidad);
	}

	
	/**
	 * Marks the record inactive through the DAO update rather than deleting it, so it can later be
	 * re-enabled with ativar or activar.
	 */
	@Override
	@Transactional
	public void borrar(RutaCombinacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		this.rutaCombinacionDAO.actualizacion(entidad);
	}


	/**
	 * The ativo argument is passed to the DAO as given, including null.
	 */
	@Override
	public boolean busquedaRutaTramo(Ruta ruta, Tramo tramo, Boolean ativo) {
		return this.rutaCombinacionDAO.busquedaRutaTramo(ruta, tramo, ativo);
	}


	@Override
	public RutaCombinacion busquedaTramoRutaTramo(Ruta ruta,
			Tramo trBuscaOrigemDestino) {
		return this.rutaCombinacionDAO.busquedaTramoRutaTramo(ruta,
				trBuscaOrigemDestino);
	}


	/**
	 * Re-enables a loaded combination the same way actualizacion does, but declares no transaction
	 * of its own and so runs in the caller's transaction, if there is one.
	 */
	@Override
	public void ativar(RutaCombinacion rcExiste) {
		rcExiste.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		rcExiste.setFecmodif(Calendar.getInstance().getTime());
		rcExiste.setActivo(true);
		this.rutaCombinacionDAO.actualizacion(rcExiste);
	}


	/**
	 * Returns the segment (Tramo) the DAO finds for the route and the two stops, not a
	 * combination.
	 */
	@Override
	public Tramo busqueda(Ruta ruta, Parada origen, Parada destino) {
		return this.rutaCombinacionDAO.busqueda(ruta, origen, destino);
	}


	@Override
	public RutaCombinacion busquedaTramoRutaOrigemDestino(Ruta ruta,
			Parada origem, Parada destino) {
		return this.rutaCombinacionDAO.busquedaTramoRutaOrigemDestino(ruta,
				origem, destino);
	}


	/**
	 * Id-based overload of the lookup above, for callers that hold only the route and stop ids.
	 */
	@Override
	public RutaCombinacion busquedaTramoRutaOrigemDestino(Integer ruta,
			Integer origemId, Integer destinoId) {
		return this.rutaCombinacionDAO.busquedaTramoRutaOrigemDestino(ruta,
				origemId, destinoId);
	}


	@Override
	public List<RutaCombinacion> obtenerPorRuta(Ruta ruta) {
		return this.rutaCombinacionDAO.obtenerPorRuta(ruta);
	}


	@Override
	public boolean buscarRutaCombinacionExisteTramo(Tramo tramo) {
		return this.rutaCombinacionDAO.buscarRutaCombinacionExisteTramo(tramo);
	}


	@Override
	public int borrarCombinaciones(Ruta ruta) {
		return this.rutaCombinacionDAO.borrarCombinaciones(ruta);
	}


	/**
	 * Activation done by the DAO from the route and segment, inside a transaction, with no audit
	 * stamping here, unlike ativar, which works on a loaded entity.
	 */
	@Override
	@Transactional
	public void activar(Ruta ruta, Tramo trBuscaOrigemDestino) {
		this.rutaCombinacionDAO.activar(ruta, trBuscaOrigemDestino);
	
	}
	
	/**
	 * Builds one sheet per fare group. Rows 0 to 4 hold the validity period, currency, brand,
	 * service class and route. From row NUM_LINHA_INICIO comes a stepped table in which each
	 * origin starts one row lower and one column further right than the one before, with its fares
	 * listed downward beneath it. A failing group is logged and skipped, so the returned workbook
	 * still holds the other sheets; an empty group list returns a workbook with no sheets.
	 */
	@Override
	public HSSFWorkbook gerarTarifaEscala(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas,
			List<ClaseServicio> lsAddRmvClaseServico, List<Categoria> lsAddRmvCategoria,
			List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, 
			List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta, List<VigenciaTarifa> lsAddRmvVigenciaTarifa) {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFFont fonte = wb.createFont();
        fonte.setBoldweight((short) 700);
        HSSFCellStyle estilo = wb.createCellStyle();
        estilo.setFont(fonte);
		// Receives every filter list; each group returned becomes one sheet, in the order
		// returned.
		List<TarifaEscalaGroupVO> lsLinhasAgrupadas = rutaCombinacionDAO.pesquisaTarifaGroupObj(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico,
				lsAddRmvCategoria, lsAddRmvEmpresas, lsAddRmvRutas, lsAddRmvTipoPuntoVenta, lsAddRmvVigenciaTarifa );
		HSSFSheet sheet1 = null;
		// linha is the row of the last written cell, linhaAnterior the row of the current origin's
		// label, coluna the current origin's column, and numAba the number put in front of each
		// sheet name.
		int linha = NUM_LINHA_INICIO, linhaAnterior=NUM_LINHA_INICIO, coluna=0, numAba=1;
		// Rows of the current sheet, indexed by absolute row number so that later fares can add
		// cells to rows created earlier. With 10000 slots, any index of 10000 or more throws, and
		// that group's sheet is left partly filled.
		Object[] rows = new Object[10000];
		// Previous fare: its origin code decides whether the next fare continues the current
		// column or opens a new one, and after the loop it supplies the final destination label.
		TarifaEscalaVO tarAnterior = null;
		for (TarifaEscalaGroupVO teg : lsLinhasAgrupadas) {
			try {
				String descRuta = teg.getDESCRUTA();
				Integer rutaId = teg.getRUTA_ID().intValue();
				// Fares of this route for the group's currency, validity and brand, with the ids
				// passed as strings. Their order shapes the table, since every change of origin
				// code opens a new column.
				List<TarifaEscalaVO> lsTarifaEscala = rutaCombinacionDAO.pesquisaTarifaEscalaObj(rutaId.toString(), teg.getMONEDA_ID().toString(), teg.getVIGENCIATARIFA_ID().toString(), teg.getMARCA_ID().toString());
				String sheetName = "";
				// Descriptions are cut to 22 characters before the tab number, space and " (id)"
				// are added, which keeps the name short. Example: tab 3, route 1234 gives "3 " +
				// 22 chars + " (1234)" = 31 characters. A longer tab number or route id can push
				// the name past the limit createSheet enforces, so createSafeSheetName cuts it to
				// that limit and replaces characters not allowed in sheet names. Two identical
				// names would also make createSheet throw, caught per route.
				if ( descRuta.toString().length() > 22 ){
					sheetName = numAba + " ".concat(descRuta.substring(0, 22).concat(" (").concat(rutaId.toString()).concat(")"));
				} else {
					sheetName = numAba + " ".concat(descRuta.concat(" (").concat(rutaId.toString()).concat(")"));
				}
				numAba++;
				sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(sheetName, '_'));
				// Validity start and end are printed with this day/month/year hour:minute pattern,
				// joined by " - ".
				SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				HSSFRow r0 = sheet1.createRow(0);
				r0.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhFeciniciovigencia.label"));
				r0.createCell(1).setCellValue(sf.format(teg.getFECINICIOVIGENCIA())+" - "+sf.format(teg.getFECFINVIGENCIA()));
				HSSFRow r1 = sheet1.createRow(1);
				r1.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMoneda.label"));
				r1.createCell(1).setCellValue(teg.getDESCMONEDA().toUpperCase());
				HSSFRow r2 = sheet1.createRow(2);
				r2.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMarca.label"));
				r2.createCell(1).setCellValue(teg.getDESCMARCA().toUpperCase());
				HSSFRow r3 = sheet1.createRow(3);
				r3.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhClaseServicio.label"));
				r3.createCell(1).setCellValue(teg.getDESCCLASE().toUpperCase());
				HSSFRow r4 = sheet1.createRow(4);
				r4.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhRuta.label"));
				r4.createCell(1).setCellValue(descRuta.toUpperCase());
				for (TarifaEscalaVO tar : lsTarifaEscala) {
					// Only the first fare of a sheet finds linha equal to NUM_LINHA_INICIO: after
					// it, linha only grows, and a new origin resets it to linhaAnterior, which is
					// at least one row lower.
					if ( linha == NUM_LINHA_INICIO ){
						// Creates size + 1 rows starting at NUM_LINHA_INICIO, one for the first
						// origin's label and one for each fare row below it. With 3 fares, rows 8
						// to 11 exist, and later fares only add cells to these rows.
						for ( int i = NUM_LINHA_INICIO; i <= lsTarifaEscala.size() + NUM_LINHA_INICIO; i++) {
							HSSFRow row = sheet1.createRow(i);
							rows[i] = row;
						}
						// First origin: code in column 0 and description in column 1 of row 8,
						// first price one row below in column 0, after which linha becomes 9.
						HSSFRow rowOrigem = (HSSFRow) rows[linha];
						rowOrigem.createCell(coluna).setCellValue(tar.getCVEORIGEM());
						rowOrigem.createCell(coluna+1).setCellValue(tar.getDESCORIGEM());
						rows[linha] = rowOrigem;
						HSSFRow rowPrimeiroPrecio = (HSSFRow) rows[linha+1];
						// setScale(2) with no rounding mode throws ArithmeticException if the
						// price has more than two decimals, which aborts the whole sheet through
						// the catch, leaving it partly filled. A null price leaves the cell empty.
						if ( tar.getPRECIO() != null ){
							rowPrimeiroPrecio.createCell(coluna).setCellValue(tar.getPRECIO().setScale(2).doubleValue());
						}
						rows[linha+1] = rowPrimeiroPrecio;
						linha++;
						tarAnterior = tar;
					} else {
						// Same origin as the previous fare: the price goes one row further down in
						// the same column.
						if ( tar.getCVEORIGEM().equals(tarAnterior.getCVEORIGEM()) ){
							HSSFRow rowTarifa = (HSSFRow) rows[linha+1];
							// A null price leaves the cell empty here, as for the first fare of a
							// sheet and of each new origin.
							if ( tar.getPRECIO() != null ){
								rowTarifa.createCell(coluna).setCellValue(tar.getPRECIO().setScale(2).doubleValue());
							}
							rows[linha+1] = rowTarifa;
							linha++;
						}
						else {
							// New origin: its label moves one row down and one column right of the
							// previous origin's label. Example with fares A-B, A-C, B-C: A at
							// (8,0), A-B at (9,0), A-C at (10,0), then B at (9,1) with its
							// description at (9,2), and B-C at (10,1).
							linhaAnterior++;
							linha=linhaAnterior;
							coluna++;
							HSSFRow rowOrigem = (HSSFRow) rows[linha];
							rowOrigem.createCell(coluna).setCellValue(tar.getCVEORIGEM());
							rowOrigem.createCell(coluna+1).setCellValue(tar.getDESCORIGEM());
							rows[linha] = rowOrigem;
							HSSFRow rowOrigemPrecio = (HSSFRow) rows[linha+1];
							if ( tar.getPRECIO() != null ){
								rowOrigemPrecio.createCell(coluna).setCellValue(tar.getPRECIO().setScale(2).doubleValue());
							}
							rows[linha+1] = rowOrigemPrecio;
							linha++;
						}
						tarAnterior = tar;
					}
				} // end for
				// After the last fare, the final destination's code and description go to the
				// right of the last price, in row linha. In the example above, C lands at (10,2)
				// and (10,3), so each table row ends with the label of the stop it stands for.
				HSSFRow rowOrigem = (HSSFRow) rows[linha];
				rowOrigem.createCell(coluna+1).setCellValue(tarAnterior.getCVEDESTINO());
				rowOrigem.createCell(coluna+2).setCellValue(tarAnterior.getDESCDESTINO());
				rows[linha] = rowOrigem;
			} catch (Exception ex){
				// Any exception, from the fare query, the sheet name or a single price, ends only
				// this group's sheet; the loop goes on with the next group.
				log.error("Exportação Excel Escala: ", ex);
			} finally {
				// Resets the cursor so the next route's sheet starts again at NUM_LINHA_INICIO and
				// goes through the row pre-creation branch, even when this route failed.
				linha=NUM_LINHA_INICIO;
				linhaAnterior=NUM_LINHA_INICIO;
				coluna=0;
			}
		} // end for
		return wb;
	}
	
	/**
	 * Same sheet layout as gerarTarifaEscala, but each fare cell is text listing price and
	 * surcharges, the header has no validity row and carries a legend in row 6, and null is
	 * returned when the grouping query finds nothing. The category and point-of-sale type lists
	 * are accepted but not passed to the DAO.
	 */
	@Override
	public HSSFWorkbook gerarTarifaOficialEscala(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas,
			List<ClaseServicio> lsAddRmvClaseServico, ArrayList<Categoria> lsAddRmvCategoria,
			List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, 
			ArrayList<TipoPuntoVenta> lsAddRmvTipoPuntoVenta, List<VigenciaTarifa> lsAddRmvVigenciaTarifa) {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFFont fonte = wb.createFont();
        fonte.setBoldweight((short) 700);
        HSSFCellStyle estilo = wb.createCellStyle();
        estilo.setFont(fonte);
		List<TarifaOficialEscalaGroupVO> lsLinhasAgrupadas = rutaCombinacionDAO.pesquisaTarifaOficialGroupObj(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico,
				lsAddRmvEmpresas, lsAddRmvRutas, lsAddRmvVigenciaTarifa );
		
		// se não existir lançamentos não ira gerar o excel
		if (lsLinhasAgrupadas!=null && !lsLinhasAgrupadas.isEmpty()){
			
		HSSFSheet sheet1 = null;
		int linha = NUM_LINHA_INICIO, linhaAnterior=NUM_LINHA_INICIO, coluna=0, numAba=1;
		Object[] rows = new Object[10000];
		TarifaOficialEscalaVO tarAnterior = null;
		
		
		for (TarifaOficialEscalaGroupVO teg : lsLinhasAgrupadas) {
			try {
				String descRuta = teg.getDESCRUTA();
				Integer rutaId = teg.getRUTA_ID().intValue();
				// Passes null where gerarTarifaEscala passes the validity id.
				List<TarifaOficialEscalaVO> lsTarifaEscala = rutaCombinacionDAO.pesquisaTarifaOficialEscalaObj(rutaId.toString(), teg.getMONEDA_ID().toString(), null, teg.getMARCA_ID().toString());
				String sheetName = "";
				if ( descRuta.toString().length() > 22 ){
					sheetName = numAba + " ".concat(descRuta.substring(0, 22).concat(" (").concat(rutaId.toString()).concat(")"));
				} else {
					sheetName = numAba + " ".concat(descRuta.concat(" (").concat(rutaId.toString()).concat(")"));
				}
				numAba++;
				sheet1 = wb.createSheet(WorkbookUtil.createSafeSheetName(sheetName, '_'));
				
				HSSFRow r1 = sheet1.createRow(1);
				r1.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMoneda.label"));
				r1.createCell(1).setCellValue(teg.getDESCMONEDA().toUpperCase());
				HSSFRow r2 = sheet1.createRow(2);
				r2.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhMarca.label"));
				r2.createCell(1).setCellValue(teg.getDESCMARCA().toUpperCase());
				HSSFRow r3 = sheet1.createRow(3);
				r3.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhClaseServicio.label"));
				r3.createCell(1).setCellValue(teg.getDESCCLASE().toUpperCase());
				HSSFRow r4 = sheet1.createRow(4);
				r4.createCell(0).setCellValue(Labels.getLabel("tarifaEscalaContorller.lhRuta.label"));
				r4.createCell(1).setCellValue(descRuta.toUpperCase());
				// The legend sits in row 6, with row 5 and row 7 left empty between the header,
				// the legend and the table at NUM_LINHA_INICIO.
				HSSFRow r6 = sheet1.createRow(6);
				r6.createCell(0).setCellValue("Preço - Taxa - Seguro - Pedagio - Outros");
				
				for (TarifaOficialEscalaVO tar : lsTarifaEscala) {
					if ( linha == NUM_LINHA_INICIO ){
						for ( int i = NUM_LINHA_INICIO; i <= lsTarifaEscala.size() + NUM_LINHA_INICIO; i++) {
							HSSFRow row = sheet1.createRow(i);
							rows[i] = row;
						}
						HSSFRow rowOrigem = (HSSFRow) rows[linha];
						rowOrigem.createCell(coluna).setCellValue(tar.getCVEORIGEM());
						rowOrigem.createCell(coluna+1).setCellValue(tar.getDESCORIGEM());
						rows[linha] = rowOrigem;
						HSSFRow rowPrimeiroPrecio = (HSSFRow) rows[linha+1];
						
						BigDecimal taxa = tar.getTAXAEMBARQUE();
						BigDecimal segu = tar.getSEGURO();
						BigDecimal outros  = tar.getOUTROS();
						BigDecimal pedagio = tar.getPEDAGIO();
						
						// The official export puts price, boarding tax, insurance, toll and other
						// charges into one text cell, each part separated by a line break, in the
						// order given by the row 6 legend. A missing component prints as " 0 ".
						// A null price leaves the cell empty.
						if ( tar.getPRECIO() != null ){
							// Each part is joined as a Java double, so trailing zeros are lost:
							// price 12.50 with tax 1.00 and no other parts gives "12.5 \n1.0 \n 0
							// \n 0  \n 0 ". The cell holds a string, not a number.
							rowPrimeiroPrecio.createCell(coluna).setCellValue( 
									tar.getPRECIO().setScale(2).doubleValue()+" \n"+ 
									( taxa == null ? " 0 " : taxa.setScale(2).doubleValue() )+" \n"+
									( segu == null ? " 0 " : segu.setScale(2).doubleValue() )+" \n"+
									( pedagio == null ? " 0 " : pedagio.setScale(2).doubleValue() )+" \n"+
									( outros == null ? " 0 " : outros.setScale(2).doubleValue() ));
						}
						
						rows[linha+1] = rowPrimeiroPrecio;
						linha++;
						tarAnterior = tar;
					} else {
						// Same origin as the previous fare: the combined text goes one row further
						// down in the same column.
						if ( tar.getCVEORIGEM().equals(tarAnterior.getCVEORIGEM()) ){
							HSSFRow rowTarifa = (HSSFRow) rows[linha+1];
							if ( tar.getPRECIO() != null ){
								// Same-origin fares after the first write the same parts as the
								// first cell of the origin, in the order of the row 6 legend.
								BigDecimal taxa = tar.getTAXAEMBARQUE();
								BigDecimal segu = tar.getSEGURO();
								BigDecimal pedagio = tar.getPEDAGIO();
								BigDecimal outros  = tar.getOUTROS();
								rowTarifa.createCell(coluna).setCellValue(
										tar.getPRECIO().setScale(2).doubleValue()+" \n"+ 
										( taxa == null ? " 0 " : taxa.setScale(2).doubleValue() )+" \n"+
										( segu == null ? " 0 " : segu.setScale(2).doubleValue() )+" \n"+
										( pedagio == null ? " 0 " : pedagio.setScale(2).doubleValue() )+" \n"+
										( outros == null ? " 0 " : outros.setScale(2).doubleValue() ));
							}
							rows[linha+1] = rowTarifa;
							linha++;
						}
						else {
							// New origin: moves one row down and one column right, as in
							// gerarTarifaEscala, then writes its first combined fare cell below
							// its label.
							linhaAnterior++;
							linha=linhaAnterior;
							coluna++;
							HSSFRow rowOrigem = (HSSFRow) rows[linha];
							rowOrigem.createCell(coluna).setCellValue(tar.getCVEORIGEM());
							rowOrigem.createCell(coluna+1).setCellValue(tar.getDESCORIGEM());
							rows[linha] = rowOrigem;
							HSSFRow rowOrigemPrecio = (HSSFRow) rows[linha+1];
							
							BigDecimal taxa= tar.getTAXAEMBARQUE();
							BigDecimal segu = tar.getSEGURO();
							BigDecimal pedagio = tar.getPEDAGIO();
							BigDecimal outros  = tar.getOUTROS(); 
							
							if ( tar.getPRECIO() != null ){
								rowOrigemPrecio.createCell(coluna).setCellValue(
										tar.getPRECIO().setScale(2).doubleValue()+" \n"+ 
										( taxa == null ? " 0 " : taxa.setScale(2).doubleValue() )+" \n"+
										( segu == null ? " 0 " : segu.setScale(2).doubleValue() )+" \n"+
										( pedagio == null ? " 0 " : pedagio.setScale(2).doubleValue() )+" \n"+
										( outros == null ? " 0 " : outros.setScale(2).doubleValue() ));
							}
							
							rows[linha+1] = rowOrigemPrecio;
							linha++;
						}
						tarAnterior = tar;
					}
				} // end for
				// Closes the table with the final destination's code and description to the right
				// of the last fare cell.
				HSSFRow rowOrigem = (HSSFRow) rows[linha];
				rowOrigem.createCell(coluna+1).setCellValue(tarAnterior.getCVEDESTINO());
				rowOrigem.createCell(coluna+2).setCellValue(tarAnterior.getDESCDESTINO());
				rows[linha] = rowOrigem;
			} catch (Exception ex){
				log.error("Exportação Excel Escala: ", ex);
			} finally {
				// Resets the cursor for the next route's sheet, even when this route failed.
				linha=NUM_LINHA_INICIO;
				linhaAnterior=NUM_LINHA_INICIO;
				coluna=0;
			}
		} // end for
			return wb;
		}else {
			// Callers get null rather than an empty workbook when the grouping query returns null
			// or an empty list, unlike gerarTarifaEscala, which always returns a workbook.
			return null;
		}
	}

	/**
	 * Passes all nine filter lists to the DAO in the same order.
	 */
	@Override
	public List<Object> pesquisaTarifaObj(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas,
												List<ClaseServicio> lsAddRmvClaseServico, List<Categoria> lsAddRmvCategoria,
												List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, 
												List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta, List<VigenciaTarifa> lsAddRmvVigenciaTarifa,
												List<OrgaoConcedente> lsAddRmvOrgaoConcedente) {
		return this.rutaCombinacionDAO.pesquisaTarifaObj(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico,
														lsAddRmvCategoria, lsAddRmvEmpresas, lsAddRmvRutas, 
														lsAddRmvTipoPuntoVenta, lsAddRmvVigenciaTarifa, lsAddRmvOrgaoConcedente);
	}
	
	/**
	 * Same nine filters as pesquisaTarifaObj; only the DAO query differs.
	 */
	@Override
	public List<Object> pesquisaTarifaEmbObj(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas,
												List<ClaseServicio> lsAddRmvClaseServico, List<Categoria> lsAddRmvCategoria,
												List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, 
												List<TipoPuntoVenta> lsAddRmvTipoPuntoVenta, List<VigenciaTarifa> lsAddRmvVigenciaTarifa,
												List<OrgaoConcedente> lsAddRmvOrgaoConcedente) {
		return this.rutaCombinacionDAO.pesquisaTarifaEmbObj(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico,
														lsAddRmvCategoria, lsAddRmvEmpresas, lsAddRmvRutas, 
														lsAddRmvTipoPuntoVenta, lsAddRmvVigenciaTarifa, lsAddRmvOrgaoConcedente);
	}
	
	
	/**
	 * Passes six of the eight filters to the DAO; the category and point-of-sale type lists are
	 * dropped, as in the official export.
	 */
	@Override
	public List<Object> pesquisaTarifaOficialObj(List<Moneda> lsAddRmvMonedas, List<Marca> lsAddRmvMarcas,
												List<ClaseServicio> lsAddRmvClaseServico, ArrayList<Categoria> lsAddRmvCategoria, 
												List<Empresa> lsAddRmvEmpresas, List<Ruta> lsAddRmvRutas, 
												ArrayList<TipoPuntoVenta> lsAddRmvTipoPuntoVenta, List<VigenciaTarifa> lsAddRmvVigenciaTarifa) {
		return this.rutaCombinacionDAO.pesquisaTarifaOficialObj(lsAddRmvMonedas, lsAddRmvMarcas, lsAddRmvClaseServico, 
				lsAddRmvEmpresas, lsAddRmvRutas, lsAddRmvVigenciaTarifa );
	}


	@Override
	public boolean existeTramo(Tramo tramo) {		
		return this.rutaCombinacionDAO.existeTramo(tramo);
	}


	@Override
	public boolean isRutaCombinacionVenda(Integer rutaId, Integer origenId, Integer destinoId) {
		return this.rutaCombinacionDAO.isRutaCombinacionVenda(rutaId, origenId, destinoId);
	}

	/**
	 * Returns the set of strings the DAO builds for the given routes.
	 */
	@Override
	public Set<String> rutasCombinacionVenda(List<Ruta> rutas){
		return this.rutaCombinacionDAO.rutasCombinacionVenda(rutas);
	}

	


}
