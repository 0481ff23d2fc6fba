<?xml version="1.0" encoding="UTF-8"?>
<!-- The help page: the OEM names, a notice where scripting is off, help on logging in. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8"/>
	<xsl:variable name="sProduct" select="concat(/OMA/OEMInfo/VendorName, ' ', /OMA/OEMInfo/ProductName)"/>

	<xsl:template match="/">
		<html>
			<head><title><xsl:value-of select="$sProduct"/> Help</title></head>
			<body>
				<h1><xsl:value-of select="$sProduct"/> Help</h1>
				<xsl:apply-templates select="OMA/noscript | OMA/Login"/>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="noscript[. = 'true']">
		<p>Scripting is turned off in this browser: turn it on to use <xsl:value-of select="$sProduct"/>.</p>
	</xsl:template>

	<xsl:template match="Login[. = 'true']">
		<h2>Logging in</h2>
		<p>Log in with the name and password of a user of this system. Users can view, power users can also export data, and administrators can also stop the web server.</p>
	</xsl:template>
</xsl:stylesheet>
