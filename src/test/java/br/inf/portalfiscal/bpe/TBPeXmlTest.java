/*
 * Unmarshals one BPe document, held as a string, through a JAXBContext built on TBPe. It then
 * checks that attributes, enum-typed state fields, repeated elements and nested tax and payment
 * groups all land in the generated types.
 */
package br.inf.portalfiscal.bpe;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

/**
 * A BPe stored as the tax authority keeps it (root BPe in the portalfiscal namespace) reads back
 * into TBPe, as the back office reports read the stored documents.
 */
public class TBPeXmlTest {

	@Test
	public void leeUnBPeGuardado() throws Exception {
		// The document carries two Comp groups and one pag group, which the list assertions below
		// index into.
		String xml = "<BPe xmlns=\"http://www.portalfiscal.inf.br/bpe\"><infBPe versao=\"1.00\" Id=\"BPe35\">"
				+ "<ide><cUF>35</cUF><tpAmb>2</tpAmb><mod>63</mod><serie>1</serie><nBP>123</nBP><UFIni>SP</UFIni>"
				+ "<cMunIni>3550308</cMunIni><UFFim>EX</UFFim><cMunFim>9999999</cMunFim></ide>"
				+ "<infPassagem><dhEmb>2024-03-15T10:30:00-03:00</dhEmb></infPassagem>"
				+ "<infValorBPe><vBP>100.00</vBP><vDesconto>0.00</vDesconto><vPgto>100.00</vPgto>"
				+ "<Comp><tpComp>01</tpComp><vComp>95.00</vComp></Comp><Comp><tpComp>03</tpComp><vComp>5.00</vComp></Comp></infValorBPe>"
				+ "<imp><ICMS><ICMS20><CST>20</CST><pRedBC>20.00</pRedBC><vBC>80.00</vBC><pICMS>12.00</pICMS><vICMS>9.60</vICMS></ICMS20></ICMS></imp>"
				+ "<pag><tPag>03</tPag><vPag>100.00</vPag><card><tpIntegra>1</tpIntegra><tBand>01</tBand></card></pag>"
				+ "</infBPe><infBPeSupl><qrCodBPe>q</qrCodBPe></infBPeSupl></BPe>";

		TBPe bpe = (TBPe) JAXBContext.newInstance(TBPe.class).createUnmarshaller().unmarshal(new StringReader(xml));

		TBPe.InfBPe inf = bpe.getInfBPe();
		assertEquals("1.00", inf.getVersao());
		assertEquals("123", inf.getIde().getNBP());
		// UFIni is an enum, so its text is read through value(); UFFim is compared as the enum
		// constant itself.
		assertEquals("SP", inf.getIde().getUFIni().value());
		assertEquals(TUf.EX, inf.getIde().getUFFim());
		assertEquals("2024-03-15T10:30:00-03:00", inf.getInfPassagem().getDhEmb());
		// Comp keeps document order, so index 1 is the second group, the one with 5.00.
		assertEquals(2, inf.getInfValorBPe().getComp().size());
		assertEquals("5.00", inf.getInfValorBPe().getComp().get(1).getVComp());
		// Decimal amounts are compared as the text written in the XML, so 9.60 keeps its trailing
		// zero.
		assertEquals("9.60", inf.getImp().getICMS().getICMS20().getVICMS());
		assertEquals("01", inf.getPag().get(0).getCard().getTBand());
		assertEquals("q", bpe.getInfBPeSupl().getQrCodBPe());
	}
}
