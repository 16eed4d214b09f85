/*
 * Builds the export as a DOM document and writes it, indented, to a temporary file. gerar first
 * runs the three queries through the exporter and keeps their result sets in fields. It then
 * creates an Entrega root carrying the company code, year and month. For each selected route it
 * adds a Qdmp tag with a Periodo child. That child holds the day range and the revenue, followed
 * by Trecho and ViagemExtra tags taken from the shared result sets by matching ruta_id. One
 * attribute map is cleared and refilled for every tag, which works because gerarTag copies the
 * values into the element before the map is reused.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.sgti;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.OrgaoEmpParamService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.zkoss.zkplus.spring.SpringUtil;

public class GerarXMLExportacaoSGTI {

	/**
	 * Compared with the indsentidoida column to decide which direction a row counts for.
	 */
	private static final String SENTIDO_IDA_CORRIDA = "1";

	private static Logger log = Logger.getLogger(GerarXMLExportacaoSGTI.class);
	
    private RelatorioExportacaoSGTIController controller;
    
    private ExecutarExportacaoSGTI exportador;
    
    private ResultSet dadosTrecho;
    
    private ResultSet dadosReceita;
	
    private ResultSet dadosViagemExtra;
    
    /**
     * Instances are created with new rather than by Spring, so the constructor fetches this bean
     * from SpringUtil itself.
     */
    @Autowired
    private OrgaoEmpParamService orgaoEmpParamService;

	public GerarXMLExportacaoSGTI(RelatorioExportacaoSGTIController controller, ExecutarExportacaoSGTI exportador) {
		this.controller = controller;
		this.exportador = exportador;
		this.orgaoEmpParamService = 
				(OrgaoEmpParamService)SpringUtil.getBean("orgaoEmpParamService");
	}
	
	/**
	 * Any exception is logged, the temporary file is deleted and an IOException is thrown, so
	 * callers can tell a failed export from a good one.
	 */
	public File gerar() throws IOException {		
		// Created before the try so that the catch block can delete it on failure.
		File fileXML = File.createTempFile("Exportacao_SGTI", ".xml");
		try {			
			Document doc = inicializaDOM();
			Map<String, String> map = new HashMap<String, String>();		
			// Must run before any tag is built, because getAtributosPeriodo and gerarTagsPeriodo
			// read the result-set fields.
			inicializaDadosExportacao();
			Element tagEntrega = gerarTag(doc, "Entrega", getAtributosEntrega(map));
			for(Ruta ruta : getLinhasSelecionadas()) {
				Element tagQdmp = gerarTag(doc, "Qdmp", getAtributosLinha(map, ruta));
				Element tagPeriodo = gerarTag(doc, "Periodo", getAtributosPeriodo(map, ruta));	
				tagQdmp.appendChild(tagPeriodo);
				gerarTagsPeriodo(doc, map, tagPeriodo, ruta);
				tagEntrega.appendChild(tagQdmp);
			}
			doc.appendChild(tagEntrega);
			transformaDOMToXML(doc, fileXML);
		}catch(Exception e) {
			log.error("Ocorreu um erro ao gerar o XML. " + e.getMessage(), e);
			fileXML.delete();
			throw new IOException("Ocorreu um erro ao gerar o XML. " + e.getMessage(), e);
		}
		return fileXML;
	}

	/**
	 * A failing query is only logged, which leaves its field null. The later beforeFirst call on
	 * that field then throws, and gerar turns this into an IOException.
	 */
	private void inicializaDadosExportacao() {
		try {
			dadosTrecho = exportador.getDadosTrecho();
		} catch (SQLException e) {
			log.error("Ocorreu um erro ao consultar os trechos. " + e.getMessage(), e);
		}
		try {
			dadosReceita = exportador.getDadosReceita();
		} catch (SQLException e) {
			log.error("Ocorreu um erro ao obter os dados da receita. " + e.getMessage(), e);
		}
		try {
			dadosViagemExtra = exportador.getDadosViagemExtra();
		}catch (SQLException e) {
			log.error("Ocorreu um erro ao obter os dados da viagem extra. " + e.getMessage(), e);
		}
	}

	/**
	 * Trecho tags are added before ViagemExtra tags, each in the order their query returned them.
	 * Both sets are rewound first because earlier routes have already read them to the end.
	 */
	private void gerarTagsPeriodo(Document doc, Map<String, String> map,
			Element tagPeriodo, Ruta ruta) throws SQLException {
		dadosTrecho.beforeFirst();
		while(dadosTrecho.next()) {
			if(ruta.getRutaId() == dadosTrecho.getInt("ruta_id")) {
				tagPeriodo.appendChild(gerarTag(doc, "Trecho", getAtributosTrecho(map, dadosTrecho)));
			}
		}
		dadosViagemExtra.beforeFirst();
		while(dadosViagemExtra.next()) {
			if(ruta.getRutaId() == dadosViagemExtra.getInt("ruta_id")) {
				tagPeriodo.appendChild(gerarTag(doc, "ViagemExtra", getAtributosParalisacaoOuViagemExtra(map, dadosViagemExtra)));
			}
		}
	}	
	
	private Document inicializaDOM() throws ParserConfigurationException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder;			
		docBuilder = dbf.newDocumentBuilder();
		return docBuilder.newDocument();		
	}

	private void transformaDOMToXML(Document doc, File fileXML)
			throws FileNotFoundException,
			TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException {
		DOMSource source = new DOMSource(doc);
		StreamResult result = new StreamResult(new FileOutputStream(fileXML));		
		TransformerFactory transFactory = TransformerFactory.newInstance();
		Transformer transformer = transFactory.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");		
		transformer.transform(source, result);
	}
	
	/**
	 * Attributes are copied from the map in HashMap iteration order, so their order in the output
	 * is not fixed.
	 */
	private Element gerarTag(Document doc, String tagName, Map<String, String> atributos) {
		Element tag = doc.createElement(tagName);
		for (Map.Entry<String, String> atributo : atributos.entrySet()) {
			tag.setAttribute(atributo.getKey(), atributo.getValue());
		}
		return tag;
	}
	
	/**
	 * The year and month come from the start date only; the controller rejects ranges that span
	 * two months. Calendar.MONTH counts from zero, so +1 makes January, returned as 0, into "1".
	 */
	private Map<String, String> getAtributosEntrega(Map<String, String> map) {
		map.clear();
		map.put("codigoDelegatario", obtemCodigoDelegatario());
		map.put("ano", String.valueOf(getValueCalendar(Calendar.YEAR, controller.getDataInicial().getValue())));
		map.put("mes", String.valueOf(getValueCalendar(Calendar.MONTH, controller.getDataInicial().getValue()) + 1));
		return map;
	}
	
	/**
	 * Looked up by the controller's organ constant and the selected company's id. When no
	 * parameter record exists, the attribute is an empty string.
	 */
	private String obtemCodigoDelegatario() {
		OrgaoEmpParam orgaoEmpParam = orgaoEmpParamService.obterPorOrgaoEmpresa(RelatorioExportacaoSGTIController.ORGAO_CONCEDENTE_DER_MG,
						((Empresa) controller.getCbEmpresa().getSelectedItem().getValue()).getEmpresaId());
		return orgaoEmpParam != null ? orgaoEmpParam.getCodEmpresaPorOrgao() : "";
	}
	
	private Map<String, String> getAtributosLinha(Map<String, String> map, Ruta ruta) {
		map.clear();
		map.put("linha", ruta.getPrefixo());		
		return map;
	}
	
	/**
	 * Day-of-month values are written as they are; for example, a range from the 5th to the 20th
	 * gives diaInicio "5" and diaFim "20". The revenue is taken from the first row matching the
	 * route. A route with no row keeps BigDecimal.ZERO and is written as "0".
	 */
	private Map<String, String> getAtributosPeriodo(Map<String, String> map, Ruta ruta) throws SQLException {
		map.clear();
		map.put("diaInicio", String.valueOf(getValueCalendar(Calendar.DAY_OF_MONTH, controller.getDataInicial().getValue())));
		map.put("diaFim", String.valueOf(getValueCalendar(Calendar.DAY_OF_MONTH, controller.getDataFinal().getValue())));
		BigDecimal valorReceita = BigDecimal.ZERO;
		dadosReceita.beforeFirst();
		while(dadosReceita.next()) {
			if(ruta.getRutaId() == dadosReceita.getInt("ruta_id")) {
				valorReceita = dadosReceita.getBigDecimal("receita");
				break;
			}
		}
		map.put("receita", valorReceita.toString());
		return map;
	}
	
	/**
	 * The ticket count goes to one direction only. For example, qtde 12 with indsentidoida "1"
	 * gives quantidadeIda "12" and quantidadeVolta "0", and any other value swaps the two.
	 */
	private Map<String, String> getAtributosTrecho(Map<String, String> map, ResultSet resultSet) throws SQLException {
		map.clear();
		map.put("pontoInicial", resultSet.getString("cod_origem"));
		map.put("pontoFinal", resultSet.getString("cod_destino"));
		map.put("quantidadeIda", isSentidoIdaCorrida(resultSet.getString("indsentidoida")) ? resultSet.getString("qtde") : "0");
		map.put("quantidadeVolta", isSentidoIdaCorrida(resultSet.getString("indsentidoida")) ? "0" : resultSet.getString("qtde"));
		return map;
	}
	
	/**
	 * trajeto is "I" when indsentidoida equals "1" and "V" for any other value, including null.
	 */
	private Map<String, String> getAtributosParalisacaoOuViagemExtra(Map<String, String> map, ResultSet resultSet) throws SQLException {
		map.clear();
		map.put("dia", resultSet.getString("dia"));
		map.put("horario", resultSet.getString("horario"));
		map.put("trajeto", isSentidoIdaCorrida(resultSet.getString("indsentidoida")) ? "I" : "V");
		return map;
	}
	
	/**
	 * The listbox data array is viewed as a list of Ruta through a raw cast. An element of another
	 * type fails only inside gerar's loop, where it becomes an IOException.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<Ruta> getLinhasSelecionadas() {
		return (List) Arrays.asList(controller.getLinhaSelList().getData());
	}
	
	/**
	 * Uses a Calendar in the default time zone, so the day, month and year follow the server's
	 * zone.
	 */
	private int getValueCalendar(int valueCalendar, Date data) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		return calendar.get(valueCalendar);
	}
	
	private boolean isSentidoIdaCorrida(String sentidoCorrida) {
		return GerarXMLExportacaoSGTI.SENTIDO_IDA_CORRIDA.equals(sentidoCorrida);
	}
	
}
