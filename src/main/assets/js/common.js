// The page script of every site that has no script of its own (VideoSniffer.injectSiteScript): it finds the page's
// videos (each <video> element's src and <source> children) and reports them in one list through
// ThVideoDownloadJs.onVideoListFetched, in the form ParserVideo reads; a page without any is reported through
// onVideoListFailedToFetch. Its log goes to ThMediaJs.log, which injectJs writes in for the console's.
(function () {
    function duration(seconds) {
        if (!isFinite(seconds) || seconds <= 0) return "";
        var s = Math.floor(seconds % 60);
        return Math.floor(seconds / 60) + ":" + (s < 10 ? "0" : "") + s;
    }

    var videos = document.getElementsByTagName("video");
    var items = [];
    var seen = {};
    var first = null;
    for (var i = 0; i < videos.length; i++) {
        var video = videos[i];
        var sources = [video.src];
        var children = video.getElementsByTagName("source");
        for (var j = 0; j < children.length; j++) sources.push(children[j].src);
        for (var k = 0; k < sources.length; k++) {
            var url = sources[k];
            if (!url || seen[url] || url.indexOf("http") !== 0) continue;
            seen[url] = true;
            first = first || video;
            var quality = video.videoHeight > 0 ? video.videoHeight + "P" : "";
            if (url.indexOf(".m3u8") > 0) items.push({ m3u8_url: url, quality: quality });
            else items.push({ video_url: url, quality: quality });
        }
    }
    console.log("common.js found " + items.length + " video(s) on " + location.href);
    if (items.length === 0) {
        ThVideoDownloadJs.onVideoListFailedToFetch(location.href, "no video");
        return;
    }
    ThVideoDownloadJs.onVideoListFetched(JSON.stringify({
        web_url: location.href,
        name: document.title || "",
        thumbnail_url: first.poster || "",
        video_duration: duration(first.duration),
        group_id: "",
        video_url_list: items
    }));
})();
